/** Stand-in for the maker's shared library (not served): the job backend, kept in one JSON file under the app's files dir. */
package com.velritec3.globallibs.business;

import android.net.Uri;

import com.velritec3.globallibs.entity.JobItemEntity;
import com.velritec3.globallibs.entity.JobTaskEntity;
import com.velritec3.globallibs.entity.ServiceErr;
import com.velritec3.globallibs.listener.IGetDataListener;
import com.velritec3.globallibs.misc.Async;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JobMgr {
    private static final JobMgr instance = new JobMgr();
    private static final Object LOCK = new Object();

    public static JobMgr getInstance() {
        return instance;
    }

    private interface Work<T> {
        T run(JSONObject db) throws Exception;
    }

    /** Runs work on the store off the main thread, saves it when asked, answers on the main thread. */
    private <T> void exec(boolean write, IGetDataListener<T> listener, Work<T> work) {
        Async.io(() -> {
            T result;
            try {
                synchronized (LOCK) {
                    JSONObject db = load();
                    result = work.run(db);
                    if (write) save(db);
                }
            } catch (Exception e) {
                Object reason = e instanceof ServiceErrException ? ((ServiceErrException) e).err
                        : new ServiceErr(-1, String.valueOf(e.getMessage()));
                Async.post(() -> listener.onFailure(reason));
                return;
            }
            final T r = result;
            Async.post(() -> listener.onSuccess(r));
        });
    }

    private static class ServiceErrException extends Exception {
        final ServiceErr err;

        ServiceErrException(int code, String msg) {
            super(msg);
            err = new ServiceErr(code, msg);
        }
    }

    private static File dbFile() {
        return new File(LocalStore.root(), "jobs.json");
    }

    private static JSONObject load() throws Exception {
        File f = dbFile();
        if (!f.exists()) {
            JSONObject db = new JSONObject();
            db.put("nextJobId", 1);
            db.put("nextTaskId", 1);
            db.put("jobs", new JSONArray());
            return db;
        }
        return new JSONObject(LocalStore.readText(f));
    }

    private static void save(JSONObject db) throws Exception {
        File tmp = new File(LocalStore.root(), "jobs.json.tmp");
        LocalStore.writeText(tmp, db.toString(), false);
        if (!tmp.renameTo(dbFile())) throw new Exception("cannot write job store");
    }

    private static int nextId(JSONObject db, String key) throws JSONException {
        int id = db.getInt(key);
        db.put(key, id + 1);
        return id;
    }

    private static int findIndex(JSONObject db, int id) throws Exception {
        JSONArray jobs = db.getJSONArray("jobs");
        for (int i = 0; i < jobs.length(); i++) {
            if (jobs.getJSONObject(i).getInt("id") == id) return i;
        }
        throw new ServiceErrException(404, "job not found: " + id);
    }

    private static int parseId(String id) throws ServiceErrException {
        try {
            return Integer.parseInt(id.trim());
        } catch (RuntimeException e) {
            throw new ServiceErrException(400, "bad job id: " + id);
        }
    }

    /** Writes the task's result data as a JSON file and answers its file: URL. */
    private static String writeResult(int taskId, Map<String, ?> taskData) throws Exception {
        File f = new File(LocalStore.dir("results"), "task_" + taskId + ".json");
        LocalStore.writeText(f, toJson(taskData).toString(), false);
        return Uri.fromFile(f).toString();
    }

    private static JSONObject toJson(Map<String, ?> map) {
        return map == null ? new JSONObject() : new JSONObject(map);
    }

    private static JobItemEntity toEntity(JSONObject job) throws JSONException {
        JobItemEntity item = new JobItemEntity();
        item.id = job.getInt("id");
        item.title = job.optString("title");
        item.type = job.optInt("type");
        JSONArray tasks = job.getJSONArray("tasks");
        for (int i = 0; i < tasks.length(); i++) {
            JSONObject t = tasks.getJSONObject(i);
            JobTaskEntity task = new JobTaskEntity();
            task.id = t.getInt("id");
            task.query_data = new JSONObject(t.getJSONObject("query_data").toString());
            task.result_url = t.optString("result_url");
            item.tasks.add(task);
        }
        return item;
    }

    /** Creates a job of the given type with one task; answers the new JobItemEntity. */
    public void saveJob(String name, int type, Map<String, ?> jobData, Map<String, ?> taskData,
                        IGetDataListener<Object> listener) {
        exec(true, listener, db -> {
            JSONArray tasks = new JSONArray();
            if (taskData != null) {
                JSONObject task = new JSONObject();
                int taskId = nextId(db, "nextTaskId");
                task.put("id", taskId);
                task.put("query_data", toJson(jobData));
                task.put("result_url", writeResult(taskId, taskData));
                tasks.put(task);
            }
            JSONObject job = new JSONObject();
            job.put("id", nextId(db, "nextJobId"));
            job.put("title", name);
            job.put("type", type);
            job.put("create_time", System.currentTimeMillis());
            job.put("tasks", tasks);
            db.getJSONArray("jobs").put(job);
            return toEntity(job);
        });
    }

    /** Jobs of the given types (all when none given), newest first; page counts from 1. */
    public void getJobList(int pageSize, int page, int[] types, IGetDataListener<List<JobItemEntity>> listener) {
        exec(false, listener, db -> {
            JSONArray jobs = db.getJSONArray("jobs");
            List<JobItemEntity> all = new ArrayList<>();
            for (int i = jobs.length() - 1; i >= 0; i--) {
                JSONObject job = jobs.getJSONObject(i);
                if (types == null || types.length == 0 || contains(types, job.optInt("type"))) {
                    all.add(toEntity(job));
                }
            }
            int from = Math.max(0, (page - 1) * pageSize);
            int to = Math.min(all.size(), from + pageSize);
            return from >= to ? new ArrayList<>() : new ArrayList<>(all.subList(from, to));
        });
    }

    private static boolean contains(int[] values, int v) {
        for (int x : values) if (x == v) return true;
        return false;
    }

    public void getJobItem(int id, IGetDataListener<JobItemEntity> listener) {
        exec(false, listener, db -> toEntity(db.getJSONArray("jobs").getJSONObject(findIndex(db, id))));
    }

    /** Renames the job. */
    public void updateJob(String id, String newName, IGetDataListener<Object> listener) {
        exec(true, listener, db -> {
            JSONObject job = db.getJSONArray("jobs").getJSONObject(findIndex(db, parseId(id)));
            job.put("title", newName);
            return toEntity(job);
        });
    }

    /** Replaces the task's job data and result data. */
    public void updateJobTask(int jobId, int taskId, Map<String, ?> jobData, Map<String, ?> taskData,
                              IGetDataListener<Object> listener) {
        exec(true, listener, db -> {
            JSONObject job = db.getJSONArray("jobs").getJSONObject(findIndex(db, jobId));
            JSONArray tasks = job.getJSONArray("tasks");
            for (int i = 0; i < tasks.length(); i++) {
                JSONObject task = tasks.getJSONObject(i);
                if (task.getInt("id") == taskId) {
                    task.put("query_data", toJson(jobData));
                    task.put("result_url", writeResult(taskId, taskData));
                    return toEntity(job);
                }
            }
            throw new ServiceErrException(404, "task not found: " + taskId);
        });
    }

    /** Deletes the job and its result files. */
    public void delJobItem(String id, IGetDataListener<Object> listener) {
        exec(true, listener, db -> {
            int index = findIndex(db, parseId(id));
            JSONObject job = db.getJSONArray("jobs").getJSONObject(index);
            JSONArray tasks = job.getJSONArray("tasks");
            for (int i = 0; i < tasks.length(); i++) {
                new File(LocalStore.dir("results"), "task_" + tasks.getJSONObject(i).getInt("id") + ".json").delete();
            }
            db.getJSONArray("jobs").remove(index);
            return true;
        });
    }
}
