package com.jalvibex.model;

import java.io.Serializable;

/**
 * A group of the user's own wealth-management products (my products screen).
 */
public class GroupProductModel implements Serializable {
}
