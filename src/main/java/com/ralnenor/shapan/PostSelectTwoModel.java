/*
 * A Serializable class with no fields or methods; it holds nothing.
 */
package com.ralnenor.shapan;

import java.io.Serializable;

public class PostSelectTwoModel implements Serializable {
}
