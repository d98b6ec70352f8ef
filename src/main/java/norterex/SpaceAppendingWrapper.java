/*
 * Filter that appends one space to each string before handing it to the wrapped matcher.
 */
package norterex;

class SpaceAppendingWrapper extends DelegatingFilter
{
    final WildcardFilterFileSystem owner;

    SpaceAppendingWrapper(WildcardFilterFileSystem wildcardfilterfilesystem, StringMatcher stringmatcher)
    {
        super(stringmatcher);
        owner = wildcardfilterfilesystem;
    }

    public boolean matches(String s)
    {
        return super.matches(s + ' ');
    }
}
