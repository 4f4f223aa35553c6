package stub.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * Fund figures of FundRoutes (not a route): each fund of the data list "funds" has a net
 * value series computed from its own parameters (start date, start value, yearly drift, swing),
 * one value a weekday; the HS300 comparison index ("fund_index") is computed the same way. Helpers
 * for money and dates.
 */
final class FundFigures {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private FundFigures() {
    }

    static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    static double num(String s, double def) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static String fmt(double v, int scale) {
        return new BigDecimal(v).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    static String money(double v) {
        return fmt(v, 2);
    }

    static LocalDate date(String s) {
        s = s.trim();
        if (s.length() > 10) {
            s = s.substring(0, 10);
        }
        String[] p = s.split("-");
        return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    static boolean tradingDay(LocalDate d) {
        return d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY;
    }

    /** The trading day on or after d. */
    static LocalDate onOrAfter(LocalDate d) {
        while (!tradingDay(d)) {
            d = d.plusDays(1);
        }
        return d;
    }

    /** The trading day on or before d. */
    static LocalDate onOrBefore(LocalDate d) {
        while (!tradingDay(d)) {
            d = d.minusDays(1);
        }
        return d;
    }

    /** The last day with a published value: the trading day before today. */
    static LocalDate lastNavDay() {
        return onOrBefore(LocalDate.now().minusDays(1));
    }

    static LocalDate start(JsonObject fund) {
        return date(str(fund, "start_date"));
    }

    /** Net value of the series on a day (the value of the trading day on or before it). */
    static double nav(JsonObject series, LocalDate d) {
        d = onOrBefore(d);
        long days = Math.max(0, ChronoUnit.DAYS.between(start(series), d));
        double base = num(str(series, "start_net"), 1);
        double drift = num(str(series, "drift"), 0) / 100.0;
        double swing = num(str(series, "swing"), 0) / 100.0;
        double v = base * Math.exp(drift * days / 365.0) * (1 + swing * Math.sin(days / 37.0) + swing / 2 * Math.sin(days / 7.0));
        return new BigDecimal(v).setScale(4, RoundingMode.HALF_UP).doubleValue();
    }

    /** Change in % from the trading day before. */
    static double dailyChange(JsonObject series, LocalDate d) {
        d = onOrBefore(d);
        double prev = nav(series, onOrBefore(d.minusDays(1)));
        return (nav(series, d) / prev - 1) * 100;
    }

    /** Change in % over the period. */
    static double change(JsonObject series, LocalDate from, LocalDate to) {
        return (nav(series, to) / nav(series, from) - 1) * 100;
    }

    /** Investment days from begin to end: every trading day (DAY), each week / month on (or after) the same day. */
    static List<LocalDate> schedule(LocalDate begin, LocalDate end, String type, int every) {
        List<LocalDate> days = new ArrayList<>();
        every = Math.max(1, every);
        for (int i = 0; ; i++) {
            LocalDate d;
            if ("DAY".equals(type)) {
                d = begin.plusDays((long) i * every);
                if (d.isAfter(end)) break;
                if (!tradingDay(d)) continue;
            } else if ("WEEK".equals(type)) {
                d = onOrAfter(begin.plusWeeks((long) i * every));
            } else {
                d = onOrAfter(begin.plusMonths((long) i * every));
            }
            if (d.isAfter(end)) break;
            if (days.isEmpty() || !days.get(days.size() - 1).equals(d)) days.add(d);
        }
        return days;
    }

    static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (value.equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }

    /** Yearly rate in % for growing from input to value over the days. */
    static double annualized(double input, double value, long days) {
        if (input <= 0 || days <= 0 || value <= 0) {
            return 0;
        }
        return (Math.pow(value / input, 365.0 / days) - 1) * 100;
    }
}
