package io.tracing.stats;

import com.google.c.b.ag;

import io.c.f.k;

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
    SpanNameSummary() {}

    /**
     * Each map is copied into a new HashMap and wrapped read-only, so later changes to the
     * caller's maps don't show through and the summary's maps cannot be modified.
     */
    public static SpanNameSummary of(Map<Object, Integer> latencyCounts, Map<k.a_2, Integer> errorCounts) {
      return new PerSpanNameSummaryValue(
          Collections.unmodifiableMap(
              new HashMap<>(
                  com.google.c.a.k.a(latencyCounts, "numbersOfLatencySampledSpans"))),
          Collections.unmodifiableMap(
              new HashMap<>(
                  com.google.c.a.k.a(errorCounts, "numbersOfErrorSampledSpans"))));
    }

    public abstract Map<Object, Integer> getLatencyCounts();

    public abstract Map<k.a_2, Integer> getErrorCounts();

  }

  private static final class EmptySummaries extends PerSpanNameSummaries {
    /**
     * One shared summary with no latency and no error counts.
     */
    private static final SpanNameSummary EMPTY =
        SpanNameSummary.of(Collections.<Object, Integer>emptyMap(), Collections.<k.a_2, Integer>emptyMap());

    private final Set<String> emptyNames = ag.a();


  }
}
