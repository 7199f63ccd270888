package com.melvevia.bkpay.Api.Response;

import com.melvevia.bkpay.Api.Object.UserList;
import com.melvevia.bkpay.Api.Object.UserListRoleWise;

import java.util.ArrayList;

/**
 * Answer to the user list request (and to the dashboard's requests that share this shape).
 */
public class AppUserListResponse {
    private int statuscode;
    private String msg;
    private boolean isVersionValid;
    private ArrayList<UserList> userList;
    private ArrayList<UserListRoleWise> userListRoleWise;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isVersionValid() {
        return isVersionValid;
    }

    public ArrayList<UserList> getUserList() {
        return userList;
    }

    public ArrayList<UserListRoleWise> getUserListRoleWise() {
        return userListRoleWise;
    }
}
