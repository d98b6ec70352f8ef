/*
 * Opens a fresh stream from the provider on each apply, wraps it in the factory's writer and then
 * a BufferedWriter, and writes the document through Writer2 with progress reporting.
 */
package norterex;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * A task that writes a document to a stream.
 */
public class WriterTask implements Task {
    private final StreamProvider source;
    private final WriterFactory encoder;
    private final Config config;

    public WriterTask(StreamProvider source, WriterFactory encoder, Config config) {
        this.config=config;
        this.source=Checks.notNull(source);
        this.encoder=Checks.notNull(encoder);
    }

    public Config getRoot() {
        return config;
    }

    public void apply(Document2 document, WritableContent progress) throws IOException {
        OutputStream stream=source.openStream();
        Writer out=encoder.createWriter(stream);
        Writer out2=new BufferedWriter(out);
        try {
            Writer2.write(document, out2, progress);
        }
        finally {
            // Closing the buffered writer flushes any pending text and closes the wrapped writer,
            // whether the write succeeded or failed.
            out2.close();
        }
    }
}
