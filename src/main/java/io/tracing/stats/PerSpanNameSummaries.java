/*
 * Summaries of sampled spans grouped by span name, where each summary pairs a map of latency
 * counts with a map of error counts keyed by canonical status code. SpanNameSummary.of copies and
 * freezes both maps into a PerSpanNameSummaryValue, and createDefault returns an implementation
 * whose shared summary has both maps empty.
 */
package io.tracing.stats;

import com.google.common.base.Preconditions;
import com.google.common.collect.Sets;

import io.opencensus.trace.Status;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Summaries of sampled spans grouped by span name.
 */
public abstract class PerSpanNameSummaries {
  protected PerSpanNameSummaries() {}

  static PerSpanNameSummaries createDefault() {
    return new EmptySummaries();
  }

  public abstract static class SpanNameSummary {
    /**
     * The constructor is package-private, so only classes in this package can subclass it.
     */
    SpanNameSummary() {}

    public static SpanNameSummary of(Map<Object, Integer> latencyCounts, Map<Status.CanonicalCode, Integer> errorCounts) {
      // Each map is null-checked, copied into a HashMap and wrapped as unmodifiable, so later
      // changes to the caller's map do not show through and writes to the result throw.
      return new PerSpanNameSummaryValue(
          Collections.unmodifiableMap(
              new HashMap<>(
                  Preconditions.checkNotNull(latencyCounts, "numbersOfLatencySampledSpans"))),
          Collections.unmodifiableMap(
              new HashMap<>(
                  Preconditions.checkNotNull(errorCounts, "numbersOfErrorSampledSpans"))));
    }

    public abstract Map<Object, Integer> getLatencyCounts();

    public abstract Map<Status.CanonicalCode, Integer> getErrorCounts();

  }

  private static final class EmptySummaries extends PerSpanNameSummaries {
    private static final SpanNameSummary EMPTY =
        SpanNameSummary.of(Collections.<Object, Integer>emptyMap(), Collections.<Status.CanonicalCode, Integer>emptyMap());

    private final Set<String> emptyNames = Sets.newHashSet();


  }
}
