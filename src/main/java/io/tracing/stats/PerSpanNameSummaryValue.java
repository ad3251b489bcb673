/*
 * Immutable value holding the two count maps of one span-name summary, with equality and hashing
 * based on both maps.
 */
package io.tracing.stats;

import io.opencensus.trace.Status;
import io.tracing.stats.PerSpanNameSummaries.SpanNameSummary;

import java.util.Map;

final class PerSpanNameSummaryValue extends SpanNameSummary {
  private final Map<Object, Integer> latencyCounts;
  private final Map<Status.CanonicalCode, Integer> errorCounts;

  PerSpanNameSummaryValue(
      Map<Object, Integer> latencyCounts,
      Map<Status.CanonicalCode, Integer> errorCounts) {
    // These null checks repeat the ones in SpanNameSummary.of, so direct construction inside the
    // package also rejects null maps.
    if (latencyCounts == null) {
      throw new NullPointerException("Null numbersOfLatencySampledSpans");
    }
    this.latencyCounts = latencyCounts;
    if (errorCounts == null) {
      throw new NullPointerException("Null numbersOfErrorSampledSpans");
    }
    this.errorCounts = errorCounts;
  }

    @Override
  public Map<Object, Integer> getLatencyCounts() {
    return latencyCounts;
  }

    @Override
  public Map<Status.CanonicalCode, Integer> getErrorCounts() {
    return errorCounts;
  }

  @Override
  public String toString() {
    return "PerSpanNameSummary{"
        + "numbersOfLatencySampledSpans=" + latencyCounts + ", "
        + "numbersOfErrorSampledSpans=" + errorCounts
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any SpanNameSummary, not only this class, is compared through its getters, so two
    // implementations holding equal maps are equal.
    if (o instanceof SpanNameSummary) {
      SpanNameSummary that = (SpanNameSummary) o;
      return (this.latencyCounts.equals(that.getLatencyCounts()))
           && (this.errorCounts.equals(that.getErrorCounts()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply-then-XOR over both map hashes, with int overflow allowed. For two empty maps (hash
    // 0), h becomes 1000003, then 1000003 × 1000003 wraps to -721379959, which is the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= latencyCounts.hashCode();
    h$ *= 1000003;
    h$ ^= errorCounts.hashCode();
    return h$;
  }

}
