/** Stand-in for the maker's shared library (not served): listener for an event id (see EventMgr). */
package com.velritec3.globallibs.listener;

public interface IEventListener {
    void onEvent(Object data);
}
