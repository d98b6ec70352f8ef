/*
 * Keeps numbered secret phrases in one file: an unencrypted header lists each phrase id with a
 * flag for empty texts, and a password-encrypted section that follows holds each id with its text.
 * load reads only the header, so phrases start without their text; apply and runOnDispatch later
 * unlock the store on the Swing event thread, prompting through a ValueSupplier until tryDecrypt
 * fills the texts in. save, resetPassword and changePassword each write the header first and the
 * section after it on the same stream. The phrases list is guarded by synchronizing on itself, and
 * the outcome of the last unlock is shared under the static lock.
 */
package norterex;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.swing.SwingUtilities;

class PasswordStore implements Applier {

    /**
     * Static, so all instances share it; it guards only reads and writes of loadError.
     */
    private static final Object lock = new Object();

    private static final TraceLogger log = ServiceLocator.find("sc.password");

    public static PasswordStore create(File file) {
        return new PasswordStore(file);
    }

    /**
     * Reads only the header of an existing file, giving phrases without text except those flagged
     * empty, plus the saved next id; the encrypted section stays unread until unlock. A missing
     * file yields an empty store with nextId 0.
     */
    public static PasswordStore load(File file) throws IOException {
        PasswordStore store = PasswordStore.create(file);
        if (file.isFile()) {
            InputStream in = new FileInputStream(file);
            try {
                store.nextId = readHeader(new DelegatingInputStream(in), store.phrases, store);
            }
            finally {
                in.close();
            }
            log.info("Read " + store.phrases.size() + " phrases from plain-text part.");
        }
        return store;
    }

    /**
     * Decrypts with the given password only to check the marker, since the empty list receives no
     * texts. Returns true when the file does not exist yet, and must run on the event thread
     * because tryDecrypt asserts it.
     */
    public boolean verifyPassword(String password) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
        return tryDecrypt(password, this.file, new ArrayList());
    }

    /**
     * Rejects a new master password that is empty or blank: resetPassword and changePassword
     * would store such a password as no password at all.
     */
    public void checkNewPassword(String password) {
        if (StringUtils.trimToNull(password) == null) {
            throw new IllegalArgumentException("Please enter a new master password.");
        }
    }

    /**
     * Drops every phrase: each value is cleared and marked unloaded, and the file is rewritten
     * with an empty phrase list under the new password. nextId is written unchanged, so ids
     * already handed out are not reused. setKey runs first, so a password the cipher factory
     * rejects throws before anything is cleared.
     */
    public void resetPassword(String password) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
        setKey(password);
        synchronized (phrases) {
            for (Iterator i = phrases.iterator(); i.hasNext(); ) {
                LazyValue value = (LazyValue)i.next();
                value.setValue(null);
                value.setLoaded(false);
            }
        }
        encrypted = true;
        passwordDigest = StringUtils.trimToNull(password);
        // FileOutputStream truncates the file; the header and the encrypted section go through
        // separate wrappers onto this one stream, header first.
        OutputStream out = new FileOutputStream(file);
        try {
            writeHeader(new FlushOnCloseOutputStream(out), nextId, Collections.emptyList());
            writeEncrypted(new FlushOnCloseOutputStream(out), passwordDigest, Collections.emptyList());
        }
        finally {
            out.close();
        }
    }

    /**
     * Decrypts the current file with the old password into the shared LazyValue objects, then
     * rewrites header and encrypted section under the new password. A wrong old password throws
     * InvalidKeyException before the file is opened for writing, so the file is left as it was.
     */
    public void changePassword(String oldPassword, String newPassword) throws IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
        setKey(newPassword);
        Checks.notNull(oldPassword);
        Checks.notNull(newPassword);
        List phrases;
        synchronized (this.phrases) {
            // A snapshot so decryption runs without holding the phrases monitor; the copy refers
            // to the same LazyValue objects, so their texts are filled in place.
            phrases = new ArrayList(this.phrases);
        }
        if (!tryDecrypt(oldPassword, file, phrases)) {
            throw new InvalidKeyException("Old password is incorrect.");
        }
        encrypted = true;
        passwordDigest = StringUtils.trimToNull(newPassword);
        OutputStream out = new FileOutputStream(file);
        try {
            writeHeader(new FlushOnCloseOutputStream(out), nextId, phrases);
            writeEncrypted(new FlushOnCloseOutputStream(out), passwordDigest, phrases);
        }
        finally {
            out.close();
        }
    }

    /**
     * True once unlocked, when the file exists, or when any phrase id has been allocated even if
     * nothing was saved yet.
     */
    public boolean exists() {
        return encrypted || file.isFile() || nextId > 0;
    }

    /**
     * For an existing file not yet unlocked whose next id is not 0, tries the null password, and a
     * failure means a password is needed. Otherwise the answer is whether a non-blank password was
     * set.
     */
    public boolean requiresPassword() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
        if (!encrypted && file.isFile() && nextId != 0) {
            return !tryDecrypt(null, file, new ArrayList());
        }
        else {
            return passwordDigest != null;
        }
    }

    /**
     * Builds an encryption cipher from the key and discards it, so the call has no effect beyond
     * throwing when the key cannot be used.
     */
    public void setKey(String key) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
        createCipher(key, Cipher.ENCRYPT_MODE);
    }

    /**
     * Reads the file's header to learn the record count, decrypts every byte after it with the
     * password and checks the marker long first, returning false on a mismatch. Then reads that
     * many id and text records and sets the text of each listed phrase with a matching id; records
     * with unknown ids are skipped. A missing file counts as success.
     */
    static boolean tryDecrypt(String password, File file, List phrases) throws IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            NoSuchPaddingException {
        EdtUtil.assertEdt();
        if (!file.isFile()) {
            return true;
        }
        // Indexing by id lets each decrypted record find its LazyValue in one lookup; if the list
        // holds one id twice, only the last entry receives text.
        Map idToPhrase = new HashMap();
        for (Iterator i = phrases.iterator(); i.hasNext(); ) {
            LazyValue value = (LazyValue)i.next();
            int id = value.getIndex();
            idToPhrase.put(new Integer(id), value);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // count is the number of header entries and so the number of encrypted records to read;
        // out receives every byte after the header.
        int count = copyPlainText(file, out);
        Cipher cipher = createCipher(password, Cipher.DECRYPT_MODE);
        DataInputStream in = new DataInputStream(new CipherInputStream(
                new ByteArrayInputStream(out.toByteArray()), cipher));
        try {
            if (in.readLong() != 1234567890123456789L) {
                return false;
            }
            for (int i = 0; i < count; i++) {
                int id = in.readInt();
                String phrase = in.readUTF();
                LazyValue value = (LazyValue)idToPhrase.get(new Integer(id));
                if (value != null) {
                    value.setValue(phrase);
                }
            }
        }
        finally {
            in.close();
        }
        return true;
    }

    /**
     * Private: instances come from create or load, and copyPlainText builds a throwaway one only
     * to serve as the Applier while parsing a header.
     */
    private PasswordStore(File file) {
        Checks.notNull(file);
        this.phrases = new ArrayList();
        this.file = file;
        this.loadGate = new DeferrableAction();
    }

    /**
     * Does nothing when apply is false. Without a supplier, a RefreshTask7 is queued on the event
     * thread and the call returns at once; with one, the store is unlocked and a cancelled
     * password prompt surfaces as PasswordCancelledException.
     */
    public void apply(boolean apply, final ValueSupplier supplier) throws PasswordCancelledException {
        if (!apply) {
            return;
        }
        if (supplier == null) {
            EdtUtil.runOnEdt(new RefreshTask7(this));
            return;
        }
        runAndRethrow(supplier);
    }

    public File getFile() {
        return file;
    }

    /**
     * Builds a fresh set on each call; createPhrase calls it while already holding the phrases
     * monitor, which works because Java monitors are reentrant.
     */
    public Set getPhraseIds() {
        synchronized (phrases) {
            Set ids = new HashSet();
            for (Iterator i = phrases.iterator(); i.hasNext(); ) {
                LazyValue value = (LazyValue)i.next();
                ids.add(new Integer(value.getIndex()));
            }
            return ids;
        }
    }

    public LazyValue addPhrase() {
        return createPhrase(null, false);
    }

    public LazyValue findPhrase(int id) {
        synchronized (phrases) {
            for (Iterator i = phrases.iterator(); i.hasNext(); ) {
                LazyValue value = (LazyValue)i.next();
                if (value.getIndex() == id) {
                    return value;
                }
            }
            return null;
        }
    }

    /**
     * Uses the given index, or nextId when none is given, and keeps nextId above every id handed
     * out; an id already in use fails Checks.check.
     */
    public LazyValue createPhrase(Integer index, boolean loaded) {
        synchronized (phrases) {
            int newNextId;
            if (index != null) {
                newNextId = index;
            }
            else {
                newNextId = nextId;
            }
            // Example: nextId 5 and index 9 give id 9 and nextId 10; a following call with no
            // index gives id 10 and nextId 11.
            nextId = Math.max(nextId, newNextId + 1);
            Checks.check(!getPhraseIds().contains(new Integer(newNextId)));
            LazyValue phrase = new LazyValue(newNextId, loaded, this);
            phrases.add(phrase);
            return phrase;
        }
    }

    /**
     * Writes only phrases that are available and whose id is in knownIds to a temporary file
     * beside the store, then deletes the store file and renames the temporary one over it. A
     * failed rename throws IOException after the delete has already been attempted.
     */
    public void save(Set knownIds) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
        List loaded = new ArrayList();
        synchronized (phrases) {
            for (Iterator i = phrases.iterator(); i.hasNext(); ) {
                LazyValue value = (LazyValue)i.next();
                if (value.isAvailable() && knownIds.contains(new Integer(value.getIndex()))) {
                    loaded.add(value);
                }
            }
        }
        log.info("Writing " + loaded.size() + " phrases.");
        // Created in the store's own directory so the rename below stays within that directory.
        File backupFile = File.createTempFile(file.getName(), "backup", file.getParentFile());
        OutputStream out = new FileOutputStream(backupFile);
        try {
            writeHeader(new FlushOnCloseOutputStream(out), nextId, loaded);
            // With encrypted false, the bytes after the old file's header are copied unchanged;
            // otherwise the encrypted section is written fresh from the collected phrases with the
            // stored password.
            if (!encrypted) {
                ByteArrayOutputStream plainTextOut = new ByteArrayOutputStream();
                copyPlainText(file, plainTextOut);
                out.write(plainTextOut.toByteArray());
            }
            else {
                writeEncrypted(new FlushOnCloseOutputStream(out), passwordDigest, loaded);
            }
        }
        finally {
            out.close();
        }
        file.delete();
        if (!backupFile.renameTo(file)) {
            throw new IOException("Could not rename " + backupFile.getAbsolutePath() + " to " + file.getAbsolutePath());
        }
    }

    /**
     * Runs the unlock, then turns a cancellation recorded in loadError into an exception in the
     * caller's thread; loadError stays set until a later unlock on the event thread succeeds.
     */
    private void runAndRethrow(ValueSupplier supplier) throws PasswordCancelledException {
        runOnDispatch(supplier);
        synchronized (lock) {
            if (loadError instanceof PasswordCancelledException) {
                throw (PasswordCancelledException)loadError;
            }
        }
    }

    /**
     * Returns at once when the store is already unlocked. On the event thread, loadGate guards
     * against a second unlock while one is running, whose call returns immediately; the outcome
     * goes to loadError and waiting threads are woken. Off the event thread, the work is posted as
     * a NotificationTask and the caller waits on loadGate for as long as it is locked.
     */
    void runOnDispatch(ValueSupplier supplier) {
        synchronized (this) {
            if (encrypted) {
                return;
            }
        }
        if (SwingUtilities.isEventDispatchThread()) {
            synchronized (loadGate) {
                if (loadGate.isLocked()) {
                    return;
                }
                loadGate.lock();
            }
            try {
                try {
                    unlockStore(supplier);
                    synchronized (lock) {
                        loadError = null;
                    }
                }
                catch (PasswordCancelledException e) {
                    synchronized (lock) {
                        loadError = e;
                    }
                }
            }
            finally {
                // In finally, so the gate is released and waiters wake even when unlockStore
                // throws something other than a cancellation.
                synchronized (loadGate) {
                    loadGate.unlock();
                    loadGate.notifyAll();
                }
            }
        }
        else {
            EdtUtil.runOnEdt(new NotificationTask(this, supplier));
            synchronized (loadGate) {
                while (loadGate.isLocked()) {
                    Sleeper.waitOn(loadGate);
                }
            }
        }
    }

    /**
     * With no encrypted data yet, asks for a new password and takes it as the key. Otherwise tries
     * the null password first, then keeps prompting until decryption succeeds. Any IOException or
     * GeneralSecurityException on the way, including one thrown while retrying a prompted
     * password, shows an error, renames the file with a .corrupt suffix and ends in
     * PasswordCancelledException.
     */
    private void unlockStore(ValueSupplier supplier) throws PasswordCancelledException {
        EdtUtil.assertEdt();
        if (encrypted) {
            return;
        }
        try {
            if (!hasEncryptedData(file)) {
                // A blank answer becomes a null password, which createCipher turns into an empty
                // one.
                passwordDigest = StringUtils.trimToNull(supplier.getValue().promptNewPassword(this));
                setKey(passwordDigest);
                encrypted = true;
                return;
            }
            List phrases;
            synchronized (this.phrases) {
                phrases = new ArrayList(this.phrases);
            }
            try {
                // Lets a store saved with no password open without a prompt; any failure here is
                // ignored and leads into the prompt loop.
                encrypted = tryDecrypt(null, file, phrases);
            }
            catch (Exception e) {
                // ignored, the password is asked for below
            }
            // Repeats until the marker matches: a password that decrypts to the wrong marker
            // returns false and prompts again.
            while (!encrypted) {
                passwordDigest = StringUtils.trimToNull(supplier.getValue().promptPassword(this));
                setKey(passwordDigest);
                encrypted = tryDecrypt(passwordDigest, file, phrases);
            }
        }
        catch (IOException e) {
            supplier.getValue().showError(PasswordTexts.getTitle(), StringUtils.trimToEmpty(e.getMessage()), null);
            if (file.isFile()) {
                // If the rename succeeds, the store file no longer exists, so the next unlock
                // finds no encrypted data and asks for a new password.
                file.renameTo(new File(file.getParentFile(), file.getName() + ".corrupt"));
            }
            throw new PasswordCancelledException();
        }
        catch (GeneralSecurityException e) {
            supplier.getValue().showError(PasswordTexts.getTitle(), StringUtils.trimToEmpty(e.getMessage()), null);
            if (file.isFile()) {
                file.renameTo(new File(file.getParentFile(), file.getName() + ".corrupt"));
            }
            throw new PasswordCancelledException();
        }
    }

    /**
     * Layout: long 0, nextId, phrase count, then for each phrase an int id and a boolean, then the
     * marker long. Two phrases give 8 + 4 + 4 + 2 * 5 + 8 = 34 bytes; readHeader and
     * hasEncryptedData depend on this layout.
     */
    private static void writeHeader(OutputStream out, int nextId, List phrases) throws IOException {
        DataOutputStream dataOut = new DataOutputStream(out);
        try {
            dataOut.writeLong(0);
            dataOut.writeInt(nextId);
            dataOut.writeInt(phrases.size());
            for (Iterator i = phrases.iterator(); i.hasNext(); ) {
                LazyValue value = (LazyValue)i.next();
                dataOut.writeInt(value.getIndex());
                // Only the exact empty string writes false; a null value writes true.
                dataOut.writeBoolean(!"".equals(value.getValue()));
            }
            dataOut.writeLong(1234567890123456789L);
        }
        finally {
            dataOut.flush();
        }
    }

    /**
     * Parses what writeHeader produces, adds one LazyValue per entry to phrases and returns the
     * stored nextId. More than 1024 entries, a repeated id or a wrong marker throws IOException;
     * entries flagged false start with the empty string as their text. Closes the stream it was
     * given when done.
     */
    private static int readHeader(InputStream in, List phrases, Applier applier) throws IOException {
        DataInputStream dataIn = new DataInputStream(in);
        try {
            dataIn.readLong();
            int nextId = dataIn.readInt();
            int count = dataIn.readInt();
            if (count > 1024) {
                throw new IOException("Bad password store: Too many phrases, probably wrong file format.");
            }
            Set ids = new HashSet();
            for (int i = 0; i < count; i++) {
                int id = dataIn.readInt();
                boolean valid = dataIn.readBoolean();
                if (!ids.add(new Integer(id))) {
                    throw new IOException("Bad password store: Phrase already exists.");
                }
                LazyValue value = new LazyValue(id, true, applier);
                if (!valid) {
                    value.setValue("");
                }
                phrases.add(value);
            }
            if (dataIn.readLong() != 1234567890123456789L) {
                throw new IOException("Bad password store: Wrong file format.");
            }
            return nextId;
        }
        finally {
            in.close();
        }
    }

    /**
     * Walks the header by skipping 5 bytes per entry, an int id plus a boolean, so a count of 3
     * skips 15 bytes, then reports whether any byte follows the marker. A missing file has no
     * encrypted data.
     */
    private static boolean hasEncryptedData(File file) throws IOException {
        if (!file.isFile()) {
            return false;
        }
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            in.readLong();
            in.readInt();
            in.skipBytes(in.readInt() * (4 + 1));
            if (in.readLong() != 1234567890123456789L) {
                throw new IOException("Bad password store: Wrong file format.");
            }
            return in.read() != -1;
        }
        finally {
            in.close();
        }
    }

    /**
     * Encrypts the marker long, then each phrase's id with its trimmed text, a null text written
     * as empty, then 256 + 64 zero bytes per phrase, so three phrases add 448. tryDecrypt reads
     * only as many records as the header lists, so the trailing zeros are never parsed. Closing
     * dataOut closes the CipherOutputStream, which writes the final cipher block and closes out.
     */
    private static void writeEncrypted(OutputStream out, String password, List phrases) throws IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            NoSuchPaddingException {
        Cipher cipher = createCipher(password, Cipher.ENCRYPT_MODE);
        DataOutputStream dataOut = new DataOutputStream(new CipherOutputStream(out, cipher));
        try {
            dataOut.writeLong(1234567890123456789L);
            for (Iterator i = phrases.iterator(); i.hasNext(); ) {
                LazyValue value = (LazyValue)i.next();
                dataOut.writeInt(value.getIndex());
                dataOut.writeUTF(StringUtils.trimToEmpty(value.getValue()));
            }
            for (int i = 0; i < 256 + 64 * phrases.size(); i++) {
                dataOut.writeByte(0);
            }
        }
        finally {
            dataOut.close();
        }
    }

    /**
     * Parses and discards the header, then copies every remaining byte to out and returns how many
     * header entries were read; a missing file copies nothing and returns 0.
     */
    private static int copyPlainText(File file, OutputStream out) throws IOException {
        if (!file.isFile()) {
            return 0;
        }
        InputStream in = new FileInputStream(file);
        try {
            List phrases = new ArrayList();
            readHeader(new DelegatingInputStream(in), phrases, new PasswordStore(file));
            FileUtils2.copy(in, out);
            return phrases.size();
        }
        finally {
            in.close();
        }
    }

    /**
     * Derives the key from the password with the JCE algorithm PBEWithMD5AndDES, using the same
     * parameters on every call, so encrypting and decrypting with one password use the same key.
     */
    private static Cipher createCipher(String password, int mode) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
        // A null password becomes an empty char array, so null and the empty string give the same
        // key.
        SecretKey key = keyFactory.generateSecret(new PBEKeySpec(password != null ? password.toCharArray() : new char[0]));
        Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
        // salt placeholder, 8 bytes
        cipher.init(mode, key, new PBEParameterSpec(new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, }, 20));
        return cipher;
    }

    /**
     * Every LazyValue known to the store; synchronize on this list when reading or changing it.
     */
    final List phrases;

    final File file;

    /**
     * Locked while an unlock runs on the event thread; callers on other threads wait on it and are
     * woken by notifyAll.
     */
    private final DeferrableAction loadGate;

    /**
     * Outcome of the last unlock on the event thread: null on success, the
     * PasswordCancelledException on cancellation; guarded by lock.
     */
    private Throwable loadError;

    /**
     * Default id for the next createPhrase call, stored in the header so ids stay unique across
     * saves.
     */
    private int nextId;

    /**
     * Set once the store is unlocked or given a new password; while false, save keeps the existing
     * encrypted bytes.
     */
    boolean encrypted;

    /**
     * Holds the trimmed password itself, or null for a blank one; writeEncrypted derives the key
     * from it.
     */
    private String passwordDigest;
}
