package com.renrolin.util;

import java.math.BigDecimal;

/** Exact decimal division for the study-time figures. */
public class NumberUtils {

	/** a / b rounded half-up to scale places, always written with them: div(30, 60.0, 2) = "0.50". */
	public static String div(double a, double b, int scale) {
		return new BigDecimal(Double.toString(a)).divide(new BigDecimal(Double.toString(b)), scale, BigDecimal.ROUND_HALF_UP).toPlainString();
	}
}
