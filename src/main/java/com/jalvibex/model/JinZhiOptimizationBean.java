package com.jalvibex.model;

import java.io.Serializable;

/**
 * A fund row of the fund search screen's lists (search results and history).
 */
public class JinZhiOptimizationBean implements Serializable {
}
