/*
 * Hands out one lazily created, process-wide repository instance.
 */
package com.tordatia.aotapp.data.M.source;

public class MRepository implements MDataSource {

    private static MRepository instance;

    /**
     * 单例对象
     */
    public static MRepository getInstance() {
        // The outer check skips locking once the instance exists, and the inner check under the
        // class lock stops two threads from both constructing one.
        if (instance == null) {
            synchronized (MRepository.class) {
                if (instance == null) {
                    instance = new MRepository();
                }
            }
        }
        return instance;
    }

    public void clearAll() {

    }

}
