/*
 * Reports whether any argument is null; with no arguments it returns false.
 */
package cn.belralia.junecore.rxbus;

public class NullChecker {
    public static boolean anyNull(Object... objects) {
        for (Object o : objects) {
            if (null == o) {
                return true;
            }
        }
        return false;
    }
}
