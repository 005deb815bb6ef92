/*
 * Random int in [0, bound) from the per-thread generator; bound must be positive.
 */
package kd.ssc.task.util;

import java.util.concurrent.ThreadLocalRandom;

public class RandomUtil {
    public static int nextInt(int bound) {
        return ThreadLocalRandom.current().nextInt(bound);
    }
}
