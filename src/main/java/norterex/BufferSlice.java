/*
 * Immutable view of a range of a CharBuffer's backing array, turned into a String only when asked.
 */
package norterex;

public final class BufferSlice {
   private final CharBuffer buffer;
   private final int length;
   private final int offset;

   /**
    * The argument order is length before offset.
    */
   public BufferSlice(CharBuffer buffer, int length, int offset) {
      this.buffer = buffer;
      this.length = length;
      this.offset = offset;
   }

   public int getLength() {
      return this.length;
   }

   /**
    * Copies length characters starting at offset from the buffer's array as it is at call time.
    */
   public String asString() {
      return new String(this.buffer.getArray(), this.offset, this.length);
   }
}
