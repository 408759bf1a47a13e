/*
 * Tests whether a class fits an expected set of types. create picks the implementation by array
 * size: null or empty gives the shared NoneMatcher, one element a SingleMatcher, and two or more
 * an ArrayMatcher.
 */
package unnamed;

public abstract class ClassMatcher
{
    public abstract boolean matches(final Class<?> expected);

    public static ClassMatcher create(Class<?>[] expected)
    {
        if(expected == null)
        {
            return NoneMatcher.INSTANCE;
        }
        else
        {
            switch(expected.length)
            {
                default:
                    return new ArrayMatcher(expected);

                case 1:
                    return new SingleMatcher(expected[0]);

                case 0:
                    return NoneMatcher.INSTANCE;
            }
        }
    }
}
