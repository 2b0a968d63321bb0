/** Stand-in for the maker's shared library (not served): a saved job with its tasks. */
package com.velritec3.globallibs.entity;

import java.util.ArrayList;
import java.util.List;

public class JobItemEntity {
    public int id;
    public String title;
    public int type;
    public List<JobTaskEntity> tasks = new ArrayList<>();
}
