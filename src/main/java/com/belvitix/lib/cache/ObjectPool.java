/*
 * Holds up to capacity released objects in an array used as a stack and hands back the most
 * recently released one first. The field top indexes the newest filled slot and is -1 when the
 * pool is empty.
 */
package com.belvitix.lib.cache;

import java.lang.reflect.Array;

public class ObjectPool<T> {
    protected T[] items;
    protected int top = -1;
    protected int capacity;

    @SuppressWarnings("unchecked")
    public ObjectPool(Class<T> clz, int poolSize) {
        this.capacity = poolSize;
        items = (T[]) Array.newInstance(clz, poolSize);
    }

    public synchronized T acquire() {
        if (top == -1 || top > items.length) {
            return null;
        }
        T obj = items[top];
        items[top] = null;
        --top;
        return obj;
    }

    public synchronized boolean release(T obj) {
        // An object is stored only while a slot is free. With capacity 3 and top at 2, the pool is
        // full, so the object is refused and false is returned.
        if (top == -1 || top < items.length - 1) {
            ++top;
            items[top] = obj;
            return true;
        }
        return false;
    }

    public void clear() {
        for (int i = 0; i < items.length; i++) {
            items[i] = null;
        }
        top = -1;
    }
}
