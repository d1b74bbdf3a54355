/*
 * Keeps one queue per activity. The head of the queue is the toast on screen, and it leaves the
 * queue only after its duration has passed on the main looper. add and the delayed task together
 * form a chain that shows the queued toasts one after another, in the order they were added.
 */
package com.pridalio;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.WeakHashMap;

/**
 * Shows an activity's toasts one at a time: each is added to the activity's content for its
 * duration, then removed, then the next is shown.
 */
public final class ToastManager {

    /**
     * Keys are held as weak references, with one manager per activity. getInstance is
     * synchronized, so two threads cannot create two managers for the same activity.
     */
    private static final Map<Activity, ToastManager> managers = new WeakHashMap<Activity, ToastManager>();

    private final Queue<Toast2> queue = new LinkedList<Toast2>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized ToastManager getInstance(Activity activity) {
        ToastManager manager = managers.get(activity);
        if (manager == null) {
            manager = new ToastManager();
            managers.put(activity, manager);
        }
        return manager;
    }

    public void add(Toast2 toast) {
        queue.add(toast);
        // A size of 1 means the queue was empty, so no chain is running and this toast starts one.
        // For example: adding A shows A, then adding B waits; after A's duration, A is removed and
        // B is shown.
        if (queue.size() == 1) {
            showNext();
        }
    }

    private void showNext() {
        final Toast2 toast = queue.peek();
        if (toast == null) {
            return;
        }
        toast.getActivity().addContentView(toast.getView(), toast.getLayoutParams());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) toast.getView().getParent()).removeView(toast.getView());
                queue.remove();
                showNext();
            }
        }, toast.getDuration());
    }
}
