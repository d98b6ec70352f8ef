/*
 * Filters a result list by matching each result's text from the ValueFormatter against a matcher.
 * The matcher comes from the given option provider or, without one, from a default provider. A
 * null matcher leaves the list unfiltered.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A filter that matches results by their formatted name.
 */
public class NameFilter implements ResultFilter {
    private final ValueFormatter cache;

    public NameFilter(ValueFormatter cache) {
        this.cache = cache;
    }

    /**
     * {@inheritDoc}
     */
    public String getName() {
        return "Name";
    }

    /**
     * {@inheritDoc}
     */
    public List filter(List results, String pattern, boolean caseSensitive, OptionProvider patternFactory) {
        // Null input gives an empty list, not an exception.
        if (results == null) {
            return Collections.emptyList();
        }

        Locator patternOptions = patternFactory != null
                ? patternFactory.getOption(caseSensitive)
                : ProviderFactory2.create(false, false, !caseSensitive);
        StringMatcher matcher = patternOptions.lookup(pattern);
        if (matcher == null) {
            // No matcher means no filtering; the input comes back as an unmodifiable view.
            return Collections.unmodifiableList(results);
        }

        List filteredResult = new ArrayList(results.size());
        Iterator iterator = results.iterator();
        while (iterator.hasNext()) {
            Object result = iterator.next();
            // filter name
            String name = cache.format(result);
            if (matcher.matches(name)) {
                filteredResult.add(result);
            }
        }

        // A new list that keeps the input order.
        return filteredResult;
    }
}
