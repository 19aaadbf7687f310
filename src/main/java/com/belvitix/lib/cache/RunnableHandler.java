/*
 * Wraps an Android Handler so that a posted Runnable can later be cancelled by passing the same
 * Runnable. Each post wraps r in a WeakRunnable and records a RunnableNode in a doubly linked list
 * headed by pool. The Handler holds only the wrapper, which keeps weak references to r and its
 * node, so the list is what keeps them reachable until the wrapper runs or remove is called. When
 * the wrapper runs, it unlinks its node and then calls r. One ReentrantLock, shared by every node,
 * guards all list changes. Messages go to a Handler.Callback that is held only weakly.
 */
package com.belvitix.lib.cache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class RunnableHandler {
    private final Handler.Callback callback;
    private final CallbackHandler handler;
    /**
     * This lock is handed to every node of this handler's list, so inserts, unlinks and scans from
     * pool never interleave.
     */
    private Lock lock = new ReentrantLock();
    /** 等待队列 */
    final RunnableNode pool = new RunnableNode(lock, null);

    public RunnableHandler() {
        this.callback = null;
        this.handler = new CallbackHandler();
    }

    /**
     * The handler keeps the callback only through a WeakReference, so this strong field is what
     * keeps the callback alive for as long as this object lives.
     */
    public RunnableHandler(Handler.Callback callback) {
        this.callback = callback;
        this.handler = new CallbackHandler(new WeakReference<>(callback));
    }

    /**
     * With a looper given, no callback is stored, so handleMessage drops every message.
     */
    public RunnableHandler(Looper looper) {
        this.callback = null;
        this.handler = new CallbackHandler(looper);
    }

    public final boolean post(Runnable r) {
        return handler.post(wrap(r));
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(wrap(r), delayMillis);
    }

    /**
     * Finds the newest post whose runnable is the same instance as r, unlinks its node and removes
     * that wrapper from the Handler. If r was posted twice, only the later post is cancelled. A
     * Runnable that has already run, or was never posted here, is not found and nothing happens.
     */
    public final void remove(Runnable r) {
        WeakRunnable weak = pool.removeRunnable(r);
        if (weak != null) {
            handler.removeCallbacks(weak);
        }
    }

    /**
     * Empty messages go straight to the Handler without a list node and reach the weak callback,
     * if there is one.
     */
    public final boolean postEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    /**
     * This acts on the Handler's queue only and does not touch the node list.
     */
    public final void removeAllMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    /**
     * The null check comes before any node is created, so a null never enters the list. New nodes
     * go right after the head, which is why remove finds the latest post first.
     */
    private WeakRunnable wrap(Runnable r) {
        if (r == null) {
            throw new NullPointerException("Runnable can't be null");
        }

        final RunnableNode head = new RunnableNode(lock, r);
        pool.insertAfter(head);
        return head.handle;
    }

    /**
     * One entry of the list. The pool head has a null runnable, and every other node owns its
     * Runnable and the single wrapper that was given to the Handler.
     */
    static class RunnableNode {
        final Runnable runnable;
        final WeakRunnable handle;
        RunnableNode prev;
        RunnableNode next;
        Lock lock;

        public RunnableNode(Lock lock, Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            this.handle = new WeakRunnable(new WeakReference<>(runnable),
                new WeakReference<>(this));
        }

        /**
         * Joins the two neighbours to each other and clears its own links. Calling it a second
         * time, or on a node that was never linked, changes nothing.
         */
        public WeakRunnable unlink() {
            lock.lock();
            try {
                if (prev != null) {
                    prev.next = next;
                }
                if (next != null) {
                    next.prev = prev;
                }
                next = prev = null;
                return handle;
            } finally {
                lock.unlock();
            }
        }

        public void insertAfter(RunnableNode node) {
            lock.lock();
            try {
                if (next != null) {
                    next.prev = node;
                }
                node.next = next;
                next = node;
                node.prev = this;
            } finally {
                lock.unlock();
            }
        }

        /**
         * Matches by identity, not equals. Calling unlink here takes the same lock again, which a
         * ReentrantLock allows.
         */
        public WeakRunnable removeRunnable(Runnable r) {
            lock.lock();
            try {
                RunnableNode node = next;
                while (node != null) {
                    if (node.runnable == r) {
                        return node.unlink();
                    }
                    node = node.next;
                }
                return null;
            } finally {
                lock.unlock();
            }
        }

    }

    static class WeakRunnable implements Runnable {
        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<RunnableNode> nodeRef;

        WeakRunnable(WeakReference<Runnable> runnableRef,
                     WeakReference<RunnableNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            Runnable runnable = runnableRef.get();
            RunnableNode node = nodeRef.get();
            // The node is unlinked before r runs, so a later remove no longer finds it. If r has
            // already been collected, only the unlink happens.
            if (node != null) {
                node.unlink();
            }
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    private static class CallbackHandler extends Handler {
        private final WeakReference<Handler.Callback> callbackRef;

        CallbackHandler() {
            this.callbackRef = null;
        }

        CallbackHandler(WeakReference<Handler.Callback> callbackRef) {
            this.callbackRef = callbackRef;
        }

        CallbackHandler(Looper looper) {
            super(looper);
            this.callbackRef = null;
        }

        @Override
        public void handleMessage(Message msg) {
            // The message is dropped when no callback was given or the callback has been
            // collected.
            if (callbackRef == null) {
                return;
            }
            Callback callback = callbackRef.get();
            if (callback == null) {
                return;
            }
            callback.handleMessage(msg);
        }
    }
}
