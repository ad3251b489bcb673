/*
 * Tests SpanNameSummary, which pairs sampled-span counts per latency bucket with counts per error
 * code. of() snapshots both maps into read-only copies, and equality and hashCode follow their
 * contents. toString shows the maps under their field names, and a null map fails with that name
 * as the message.
 */
package io.tracing.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import io.opencensus.trace.Status;
import io.tracing.stats.PerSpanNameSummaries.SpanNameSummary;

import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PerSpanNameSummariesTest {

    @Test
    public void summaryHoldsReadOnlyCopiesWithValueEquality() {
        Map<Object, Integer> latency = new HashMap<>();
        latency.put("0-10ms", 3);
        Map<Status.CanonicalCode, Integer> errors = new HashMap<>();
        errors.put(Status.CanonicalCode.UNKNOWN, 1);

        SpanNameSummary summary = SpanNameSummary.of(latency, errors);
        // Changing the source maps after of() must not reach the summary, which proves a copy was
        // taken rather than a view.
        latency.put("10-100ms", 2);
        errors.clear();
        assertEquals(Collections.singletonMap("0-10ms", 3), summary.getLatencyCounts());
        assertEquals(Collections.singletonMap(Status.CanonicalCode.UNKNOWN, 1), summary.getErrorCounts());
        try {
            summary.getLatencyCounts().put("x", 1);
            fail();
        } catch (UnsupportedOperationException expected) {
            // read-only
        }

        // Built from different map instances yet equal, since equality compares contents.
        SpanNameSummary same = SpanNameSummary.of(Collections.<Object, Integer>singletonMap("0-10ms", 3),
                Collections.singletonMap(Status.CanonicalCode.UNKNOWN, 1));
        assertEquals(summary, same);
        assertEquals(summary.hashCode(), same.hashCode());
        // The mutated maps now hold two latency buckets and no errors, so their summary differs.
        assertNotEquals(summary, SpanNameSummary.of(latency, errors));
        assertTrue(summary.toString().contains("numbersOfLatencySampledSpans={0-10ms=3}"));
        assertTrue(summary.toString().contains("numbersOfErrorSampledSpans={UNKNOWN=1}"));
    }

    @Test
    public void nullMapsAreRejected() {
        try {
            SpanNameSummary.of(null, Collections.<Status.CanonicalCode, Integer>emptyMap());
            fail();
        } catch (NullPointerException expected) {
            assertEquals("numbersOfLatencySampledSpans", expected.getMessage());
        }
        try {
            SpanNameSummary.of(Collections.emptyMap(), null);
            fail();
        } catch (NullPointerException expected) {
            assertEquals("numbersOfErrorSampledSpans", expected.getMessage());
        }
    }
}
