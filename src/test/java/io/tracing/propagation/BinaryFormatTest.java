/*
 * Pins down BinaryFormat's default behaviour. getInstance gives a format that writes an empty
 * array for any context and reads any bytes as SpanContext.INVALID. Null arguments fail with the
 * parameter name as the message. The old and new parse methods fall back on each other, converting
 * the failure type on the way.
 */
package io.tracing.propagation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import io.opencensus.trace.SpanContext;
import io.opencensus.trace.propagation.SpanContextParseException;

import org.junit.Test;

import java.text.ParseException;

public class BinaryFormatTest {

    private final BinaryFormat noop = BinaryFormat.getInstance();

    @Test
    public void noopWritesNothingAndReadsTheInvalidContext() throws Exception {
        assertEquals(0, noop.toBytes(SpanContext.INVALID).length);
        assertEquals(0, noop.toBytesDeprecated(SpanContext.INVALID).length);
        // The bytes are ignored: three arbitrary bytes still return the very INVALID instance, not
        // merely an equal one.
        assertSame(SpanContext.INVALID, noop.fromBytes(new byte[]{1, 2, 3}));
        assertSame(SpanContext.INVALID, noop.fromBytesDeprecated(new byte[0]));
    }

    @Test
    public void noopRejectsNullArguments() throws Exception {
        try {
            noop.toBytes(null);
            fail();
        } catch (NullPointerException expected) {
            assertEquals("spanContext", expected.getMessage());
        }
        try {
            noop.fromBytesDeprecated(null);
            fail();
        } catch (NullPointerException expected) {
            assertEquals("bytes", expected.getMessage());
        }
    }

    @Test
    public void parseFailuresCrossBetweenTheTwoExceptions() throws Exception {
        // Overriding only fromBytes shows fromBytesDeprecated routing through it and turning
        // SpanContextParseException into a ParseException at offset 0.
        BinaryFormat failing = new BinaryFormat() {
            @Override
            public SpanContext fromBytes(byte[] bytes) throws SpanContextParseException {
                throw new SpanContextParseException("bad bytes");
            }
        };
        try {
            failing.fromBytesDeprecated(new byte[0]);
            fail();
        } catch (ParseException expected) {
            assertEquals(0, expected.getErrorOffset());
        }

        // The reverse case: fromBytes wraps the ParseException of fromBytesDeprecated as the cause
        // of a SpanContextParseException.
        BinaryFormat legacy = new BinaryFormat() {
            @Override
            public SpanContext fromBytesDeprecated(byte[] bytes) throws ParseException {
                throw new ParseException("bad bytes", 0);
            }
        };
        try {
            legacy.fromBytes(new byte[0]);
            fail();
        } catch (SpanContextParseException expected) {
            assertEquals(ParseException.class, expected.getCause().getClass());
        }
    }
}
