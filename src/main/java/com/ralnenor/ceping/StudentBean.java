/*
 * An empty Serializable type with no fields; it carries no data.
 */
package com.ralnenor.ceping;

import java.io.Serializable;

public class StudentBean implements Serializable {
}
