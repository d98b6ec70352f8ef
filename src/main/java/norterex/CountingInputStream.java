/*
 * Wraps an input stream and keeps a running total of the bytes read or skipped through it.
 */
package norterex;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class CountingInputStream
  extends FilterInputStream
{
  private long count;

  public CountingInputStream( InputStream in)
  {
    super(in);
  }

  @Override
  public int read()
  throws IOException
  {
    int b = super.read();

    if (b != -1)
    {
      count += 1;
    }

    return b;
  }

  @Override
  public int read( byte[] b, int off, int len)
  throws IOException
  {
    // FilterInputStream routes read(byte[]) through this method, so array reads are counted once.
    int n = super.read(b, off, len);

    // A result of -1 signals end of stream and adds nothing to the total.
    if (n != -1)
    {
      count += n;
    }

    return n;
  }

  @Override
  public long skip( long n)
  throws IOException
  {
    long s = super.skip(n);

    count += s;
    return s;
  }

  public long getCount()
  {
    return count;
  }
}
