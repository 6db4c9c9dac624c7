// Stand-in for the PDF viewer library's task class (org.emdev.ui.tasks): the platform AsyncTask.
package org.emdev.ui.tasks;

/** Runs doInBackground on a worker thread and onPostExecute on the main thread. */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
