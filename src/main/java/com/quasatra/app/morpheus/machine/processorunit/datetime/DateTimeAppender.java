/*
 * Appends a payload, then a delimiter, to the caller's builder, and returns all the builder's text
 * so far, not only the new part.
 */
package com.quasatra.app.morpheus.machine.processorunit.datetime;

import payload.ActionPayload;

public final class DateTimeAppender {
    public static String appendToBuilder(StringBuilder builder, ActionPayload timestamp, char delimiter) {
        builder.append(timestamp);
        builder.append(delimiter);
        return builder.toString();
    }
}
