package io.tracing.propagation;

import com.google.common.base.Preconditions;

import io.opencensus.trace.SpanContext;
import io.opencensus.trace.propagation.SpanContextParseException;

import java.text.ParseException;

/** Parser and serializer for {@link SpanContext} instances. */
public abstract class BinaryFormat {
  static final NoopBinaryFormat noopInstance = new NoopBinaryFormat();

  /**
   * Serializes a span context into the binary format.
   *
   * @param spanContext the span context to be serialized.
   * @return binary contents of span context.
   * @throws NullPointerException if spanContext is null.
   */
  @Deprecated
  public byte[] toBytesDeprecated(SpanContext spanContext) {
    // toBytesDeprecated and toBytes each call the other, so a subclass must override at least one
    // of them, or any call recurses until StackOverflowError.
    return toBytes(spanContext);
  }

  /**
   * Serializes a span context into the binary format.
   *
   * @param spanContext the span context to be serialized.
   * @return binary contents of span context.
   * @throws NullPointerException if spanContext is null.
   */
  public byte[] toBytes(SpanContext spanContext) {
    return toBytesDeprecated(spanContext);
  }

  /**
   * Method that can be used to convert binary represented span context into a {@link SpanContext}
   * instance.
   *
   * @param bytes encoded binary Context.
   * @return extracted span context.
   * @throws NullPointerException if {@code bytes} is {@code null}.
   * @throws ParseException if an error occurred while parsing.
   */
  @Deprecated
  public SpanContext fromBytesDeprecated(byte[] bytes) throws ParseException {
    try {
      return fromBytes(bytes);
    } catch (SpanContextParseException e) {
      // The error offset is always 0 and only the text of e.toString() is kept; e is not attached
      // as the cause.
      throw new ParseException(e.toString(), 0);
    }
  }

  /**
   * Method that can be used to convert binary represented span context into a {@link SpanContext}
   * instance.
   *
   * @param bytes encoded binary Context.
   * @return extracted span context.
   * @throws NullPointerException if {@code bytes} is {@code null}.
   * @throws SpanContextParseException if an error occurred while parsing.
   */
  public SpanContext fromBytes(byte[] bytes) throws SpanContextParseException {
    // This pairs with fromBytesDeprecated the same way as the serializers: each delegates to the
    // other, so one must be overridden.
    try {
      return fromBytesDeprecated(bytes);
    } catch (ParseException e) {
      throw new SpanContextParseException("Error while parsing.", e);
    }
  }

  /**
   * Returns the no-op {@link BinaryFormat}.
   *
   * @return the no-op {@code BinaryFormat}.
   */
  static BinaryFormat getInstance() {
    return noopInstance;
  }

  /**
   * Overrides only toBytes and fromBytes, so the deprecated variants reach these and never
   * recurse.
   */
  private static final class NoopBinaryFormat extends BinaryFormat {

    @Override
    public byte[] toBytes(SpanContext spanContext) {
      Preconditions.checkNotNull(spanContext, "spanContext");
      // Always an empty array.
      return new byte[0];
    }
    @Override
    public SpanContext fromBytes(byte[] bytes) {
      Preconditions.checkNotNull(bytes, "bytes");
      // Returns SpanContext.INVALID whatever the bytes hold; their content is not read.
      return SpanContext.INVALID;
    }
  }
}
