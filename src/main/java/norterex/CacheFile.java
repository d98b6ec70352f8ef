package norterex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * Loads and validates a persistent, encrypted data file.
 */
public abstract class CacheFile {

    private final TraceLogger source;
    private LicenseType data;
    private File directory;

    /**
     * @return the custom cipher key to use or <code>null</code> if none defined
     */
    protected abstract String getCipherKey();

    /**
     * @return the custom cipher IV to use or <code>null</code> if none defined
     */
    protected abstract String getCipherIv();

    /**
     * @return the default cipher key
     */
    protected abstract String getDefaultKey();

    /**
     * @return the default cipher IV
     */
    protected abstract String getDefaultIv();

    /**
     * @return the build date of this product
     */
    protected abstract Date getBuildDate();

    /**
     * @return <code>true</code> if the validity of the data should be checked leniently,
     * i.e. missing or invalid data is not treated as an error
     */
    protected abstract boolean isLenient();

    public CacheFile( TraceLogger source) {
        this.source = Checks.notNull(source);
    }

    public final LicenseType getData() {
        if (this.data == null) {
            throw new IllegalLineException();
        }
        return this.data;
    }

    public final void setDirectory( File directory) {
        this.directory = directory;
    }

    public final File getFile() {
        Checks.notNull(this.directory);
        return new File(this.directory, AppPaths.getDataFileName());
    }

    /**
     * Returns whether an update is needed due to an incompatible version,
     * expiration, or another validation failure.
     *
     * @return <code>true</code> if an update is needed, <code>false</code> otherwise
     */
    public final boolean needsUpdate() {

        // Returns true when the file is missing. If it cannot be read, returns true only when not
        // lenient. For signed data, returns true only when the user hash differs and the MAC hash
        // is 0 or differs.
        File file = getFile();

        if (!file.isFile()) {
            return true;
        }

        LicenseType data;
        try {
            data = readVerified(file);
        } catch (Exception ce) {
            return !isLenient();
        }

        if (!data.isEmailUnresolved()) {

            CommandResult result = toResult(data);
            return result == null || result.isQuiet();
        }

        String signature = data.getName();
        int start = signature.indexOf('(');
        int end = signature.indexOf(')');

        // A signature without a "(...)" part is treated as not needing an update.
        if (start < 0 || end < start) {
            return false;
        }

        // Expects "userHash-macHash", such as "123-456". An empty part on either side of the
        // hyphen, or text that is not a number, means false.
        String l = signature.substring(start + 1, end);

        int hyphen = l.indexOf('-');
        if (hyphen <= 0 || hyphen == l.length() - 1) {
            return false;
        }

        try {
            long userHash = Long.parseLong(l.substring(0, hyphen));
            long macHash = Long.parseLong(l.substring(hyphen + 1));

            if (userHash == MachineId.getUserHash()) {
                return false;
            }

            return macHash == 0 || macHash != MachineId.getMacHash();

        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Returns the file with the same name in dir only if it decodes to data that is complete and
     * not expired, otherwise null.
     */
    public final File findValidCopy( File dir) {

        File file = new File(dir, getFile().getName());

        try {
            // readFile can return null in lenient mode. A NullPointerException from that would not
            // be caught here.
            LicenseType data = readFile(file).getPayload();

            if (!data.hasDate()) {
                return null;
            }
            if (data.hasCommitterDate()) {
                return null;
            }

            return file;
        } catch (AppException2 ce) {
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads the persistent cache file.
     *
     * @return the read result or <code>null</code>
     */
    public final CommandResult load() {

        // Loads the file, moves an unusable non-empty file aside, and always leaves data non-null
        // by falling back to an empty LicenseType.
        CommandResult result = null;
        try {
            if (!isEmptyFile(getFile())) {
                result = readFile(getFile());
            }
        } catch (FileNotFoundException e) {
            // ignore
        } catch (AppException2 ce) {

            // the data could not be decoded -> set to none
            result = CommandResult.noop();
        } catch (IOException e) {

            this.source.warn("", e);
        }

        // A missing or empty file is left as it is. Only non-empty files that yield no payload are
        // renamed to the alternate path, replacing any earlier one.
        if ((result == null || result.getPayload() == null) && !isEmptyFile(getFile())) {

            // move the unusable file aside and start with an empty one
            String originalPath = getFile().getAbsolutePath();
            File regFile = new File(AppPaths.getAlternatePath(originalPath));

            //noinspection ResultOfMethodCallIgnored
            regFile.delete();
            new File(originalPath).renameTo(regFile);

            try {
                //noinspection ResultOfMethodCallIgnored
                getFile().createNewFile();
            } catch (IOException e) {
                // ignore
            }
        }

        this.data = result != null ? result.getPayload() : null;

        // fall back to default data
        if (this.data == null) {
            this.data = new LicenseType();
        }

        return result;
    }

    /**
     * Reads and parses the cache file.
     *
     * @param file the file to read
     * @return the parsed cache file
     * @throws IOException
     */
    public final CommandResult readFile( File file) throws IOException, AppException2 {
        LicenseType data = readVerified(file);
        return toResult(data);
    }

    /**
     * Returns the content of the cache file. If the content is corrupt
     * or invalid, <code>null</code> is returned.
     *
     * @return the content or <code>null</code>
     */
    public final String readContent() {

        // Tries the main file first and then the alternate file, and returns trimmed text only
        // from a file whose data is valid, unexpired and not rejected.
        File file = findReadableFile();
        if (file == null) {
            return null;
        }

        try {
            InputStream in = new FileInputStream(file);
            try {

                BufferedReader reader = LicenseKeyReader.openReader(in);

                StringBuilder content = new StringBuilder(1000);

                String line = reader.readLine();
                while (line != null) {
                    if (content.length() > 0) {
                        content.append('\n');
                    }
                    content.append(line);
                    line = reader.readLine();
                }

                return StringUtils.trimToNull(content.toString());

            } finally {
                in.close();
            }

        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Hook for subclasses to refuse data that is otherwise valid. The default rejects nothing.
     */
    protected boolean isRejected( LicenseType data) {
        return false;
    }

    private File findReadableFile( ) {
        try {
            File file = getFile();

            // 1. try current file
            try {
                if (isUsable(readVerified(file))) {
                    return file;
                }
            } catch (AppException2 ce) {
                // ignored
            }

            // 2. try the alternate file
            file = new File(AppPaths.getAlternatePath(file.getAbsolutePath()));

            try {
                if (isUsable(readVerified(file))) {
                    return file;
                }
            } catch (AppException2 ce) {
                return null;
            }

        } catch (IOException e) {
            return null;
        }

        return null;
    }

    private boolean isUsable( LicenseType data) {
        return data.hasDate() && !data.hasCommitterDate() && !isRejected(data);
    }

    /**
     * Invalid data: null when lenient, noop when strict. Expired data: none once past expiry,
     * of(data) otherwise. Rejected data: noop. Data issued before the build date: empty.
     */
    private CommandResult toResult( LicenseType data) {

        if (!data.hasDate()) {
            return isLenient() ? null : CommandResult.noop();
        }

        Date now = new Date();

        if (data.hasCommitterDate()) {

            if (now.after(data.getCommitterDate())) {
                return CommandResult.none();
            } else {
                return CommandResult.of(data);
            }
        }

        if (isRejected(data)) {
            return CommandResult.noop();
        }

        if (getBuildDate().after(data.getAuthorDate())) {
            return CommandResult.empty();
        } else {
            return CommandResult.withPayload(data);
        }
    }

    /**
     * The custom key and IV are used only when both are set and the decoded data has an expiry.
     * Otherwise the default key and IV decide, and their exceptions reach the caller.
     */
    private LicenseType readVerified( File file) throws IOException, AppException2 {

        // use custom key in favor of default key
        String ciphKey = getCipherKey();
        String ciphIv = getCipherIv();

        if (ciphKey != null && ciphIv != null) {

            try {
                LicenseType data = decodeFile(file, ciphKey, ciphIv);

                // only accept data that carries an expiry
                if (data.getCommitterDate() != null) {
                    return data;
                }
            } catch (AppException2 ce) {
                // ignore this, check default data
            }
        }

        return decodeFile(file, getDefaultKey(), getDefaultIv());
    }

    private static LicenseType decodeFile( File file, String key, String iv) throws IOException, AppException2 {

        LicenseKeyReader reader = new LicenseKeyReader(key, iv);

        InputStream in = new FileInputStream(file);
        PropertyReader props;
        try {
            props = reader.read(in);
        } finally {
            in.close();
        }

        return new LicenseType(props);
    }

    private static boolean isEmptyFile( File file) {
        return file.isFile() && file.length() == 0;
    }
}
