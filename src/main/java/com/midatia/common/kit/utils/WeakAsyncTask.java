package com.midatia.common.kit.utils;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * Creates AsyncTask with {@link WeakReference} to a target object.
 * Methods not running on UI thread will perform only if WeakTarget object exists.
 * This allows us to not prolong target activity life when async task is running.
 *
 * @param <Params>     the type of the parameters sent to the task upon execution.
 * @param <Progress>   the type of the progress units published during the background computation.
 * @param <Result>     the type of the result of the background computation.
 * @param <WeakTarget> WeakReference to the target
 */
public abstract class WeakAsyncTask<Params, Progress, Result, WeakTarget> extends AsyncTask<Params, Progress, Result> {

    protected WeakReference<WeakTarget> mTarget;

    public WeakAsyncTask(WeakTarget target) {
        mTarget = new WeakReference<WeakTarget>(target);
    }

    /**
     * Final so subclasses override the target-taking overloads instead and cannot skip the
     * reachability check.
     */
    @Override
    protected final void onPreExecute() {
        // The target is read again at every stage because it may be collected between stages;
        // hooks run only while it is still reachable.
        WeakTarget target = mTarget.get();
        if (target != null) {
            onPreExecute(target);
        }
    }

    protected void onPreExecute(WeakTarget target) {

    }

    @Override
    protected final Result doInBackground(Params... params) {
        WeakTarget target = mTarget.get();
        // If the target is already gone, no background work runs and the result is null.
        return target != null ? doInBackground(target, params) : null;
    }

    protected abstract Result doInBackground(WeakTarget target, Params... params);

    @Override
    protected final void onPostExecute(Result result) {
        WeakTarget target = mTarget.get();
        if (target != null) {
            onPostExecute(target, result);
        }
    }

    protected void onPostExecute(WeakTarget target, Result result) {

    }
}
