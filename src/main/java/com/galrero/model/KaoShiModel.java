/*
 * Serializable type with no fields or methods; its instances carry no data.
 */
package com.galrero.model;

import java.io.Serializable;

public class KaoShiModel implements Serializable {
}
