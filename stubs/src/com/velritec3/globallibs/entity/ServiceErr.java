/** Stand-in for the maker's shared library (not served): an error answered by a manager, with a code. */
package com.velritec3.globallibs.entity;

public class ServiceErr {
    public int code;
    public String msg;

    public ServiceErr(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /** The error if reason is a ServiceErr, else null. */
    public static ServiceErr getErrCode(Object reason) {
        return reason instanceof ServiceErr ? (ServiceErr) reason : null;
    }

    @Override
    public String toString() {
        return msg + " (" + code + ")";
    }
}
