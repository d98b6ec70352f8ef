/*
 * Bucket entry of a chained hash table. It stores the key's hash, the key, a mutable value and a
 * link to the next entry in the same bucket. getKey passes the stored key through
 * CustomHashSet.unmaskNull before returning it, and toString prints "key=value".
 */
package norterex;

class HashChainNode {
    final int hash;
    final Object key;
    Object value;
    HashChainNode next;

    HashChainNode(int hash, Object key, Object value, HashChainNode next) {
        super();
        this.hash = hash;
        this.key = key;
        this.value = value;
        this.next = next;
    }

    public Object getKey() {
        return CustomHashSet.unmaskNull(this.key);
    }

    public Object getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return this.getKey() + "=" + this.getValue();
    }
}
