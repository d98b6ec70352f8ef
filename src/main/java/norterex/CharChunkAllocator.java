package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * Allocates slices of character buffers taken from a pool, adding a new
 * buffer when the current one has not enough room left.
 */
public final class CharChunkAllocator {
    private final List chunks;
    private final Pool source;

    public CharChunkAllocator(Pool source) {
        this.source=source;
        this.chunks=new ArrayList();
        // Starts with one 8192-char buffer at index 0.
        chunks.add(new CharBuffer(source,8192,0));
    }

    /**
     * Allocates the chunk into a slice of the memory and copies data there,
     * growing the memory if necessary.
     */
    public BufferSlice allocate(char[] data) {
        CharBuffer tail=(CharBuffer)chunks.get(chunks.size()-1);
        // A slice never spans buffers, so the old tail's remaining room is abandoned. Example: 100
        // left and 200 requested gives a new 8192 buffer; 10000 requested gives a 10000 buffer.
        if (tail.remaining()<data.length) {
            tail=new CharBuffer(source,Math.max(data.length,8192),chunks.size());
            chunks.add(tail);
        }
        return tail.append(data);
    }
}
