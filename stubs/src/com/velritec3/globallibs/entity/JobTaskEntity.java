/** Stand-in for the maker's shared library (not served): one task of a saved job. */
package com.velritec3.globallibs.entity;

import org.json.JSONObject;

public class JobTaskEntity {
    public int id;
    /** The job data as saved. */
    public JSONObject query_data;
    /** file: URL of the task's result data (a JSON file). */
    public String result_url;
}
