package io.tracing.propagation;

import com.google.c.a.k;

import io.tracing.propagation.c;
import io.c.f.i;

import java.text.ParseException;

/** Parser and serializer for {@link i} instances. */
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
  public byte[] toBytesDeprecated(i spanContext) {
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
  public byte[] toBytes(i spanContext) {
    return toBytesDeprecated(spanContext);
  }

  /**
   * Method that can be used to convert binary represented span context into a {@link i}
   * instance.
   *
   * @param bytes encoded binary Context.
   * @return extracted span context.
   * @throws NullPointerException if {@code bytes} is {@code null}.
   * @throws ParseException if an error occurred while parsing.
   */
  @Deprecated
  public i fromBytesDeprecated(byte[] bytes) throws ParseException {
    try {
      return fromBytes(bytes);
    } catch (c e) {
      // The error offset is always 0 and only the text of e.toString() is kept; e is not attached
      // as the cause.
      throw new ParseException(e.toString(), 0);
    }
  }

  /**
   * Method that can be used to convert binary represented span context into a {@link i}
   * instance.
   *
   * @param bytes encoded binary Context.
   * @return extracted span context.
   * @throws NullPointerException if {@code bytes} is {@code null}.
   * @throws c if an error occurred while parsing.
   */
  public i fromBytes(byte[] bytes) throws c {
    // This pairs with fromBytesDeprecated the same way as the serializers: each delegates to the
    // other, so one must be overridden.
    try {
      return fromBytesDeprecated(bytes);
    } catch (ParseException e) {
      throw new c("Error while parsing.", e);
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
    public byte[] toBytes(i spanContext) {
      k.a(spanContext, "spanContext");
      // Always an empty array.
      return new byte[0];
    }
    @Override
    public i fromBytes(byte[] bytes) {
      k.a(bytes, "bytes");
      // Returns i.a whatever the bytes hold; their content is not read.
      return i.a;
    }
  }
}
