/*
 * Maps a login's user type, and for sub-accounts its child type, onto nine boolean role flags in
 * shared preferences, and reads them back. The is… checks each read one flag written by setRole,
 * so they mean nothing until setRole has run, and they return false when nothing was stored.
 * hasThisRole works differently: it searches the role list inside the stored login model.
 */
package com.lanbelio.frame.app;

import com.lanbelio.model.system.Role;

import java.util.List;

/**
 * 角色设置类
 */
public class AppRoleSet {
    public AppRoleSet() {
    }

    /**
     * User-type codes compared with Integer.equals in setRole; PROCUREMENT and DRIVER are
     * child-account types compared as longs.
     */
    public static final Integer MANAGE = 0;
    public static final Integer DEAALER = 1;
    public static final Integer EMPLOEE = 2;
    public static final Integer KEHU = 3;
    public static final Integer CHILD = 4;
    public static final Integer SUPPLIER = 6;
    public static final Integer GOVERNMENT = 8;
    public static final Integer STEP = 5;//客户经理角色
    public static final long PROCUREMENT = 0x01; //采购
    public static final long DRIVER = 0X02;//司机

    /**
     * Each matching branch writes all nine flags in one call with exactly one true, so a previous
     * role is cleared. An unmatched user type, including null, writes nothing and leaves the old
     * flags in place, as does a CHILD whose type is neither PROCUREMENT nor DRIVER. For CHILD the
     * Long type is unboxed for ==, so a null type throws NullPointerException. For example,
     * userType 4 with type 2 sets only driver.
     */
    public static void setRole(Integer userType, Long type) {
        if (MANAGE.equals(userType)) {//管理员
            WorkApplication.getmSpUtil().setRole(true, false, false, false, false, false, false, false, false);
        }
        if (DEAALER.equals(userType)) {//经销商
            WorkApplication.getmSpUtil().setRole(false, true, false, false, false, false, false, false, false);
        }
        if (EMPLOEE.equals(userType)) {//员工
            WorkApplication.getmSpUtil().setRole(false, false, true, false, false, false, false, false, false);
        }
        if (KEHU.equals(userType)) {//客户
            WorkApplication.getmSpUtil().setRole(false, false, false, true, false, false, false, false, false);
        }
        if (CHILD.equals(userType)) {//子账号
            if (type == PROCUREMENT) {//采购角色
                WorkApplication.getmSpUtil().setRole(false, false, false, false, true, false, false, false, false);
            }
            if (type == DRIVER) {
                WorkApplication.getmSpUtil().setRole(false, false, false, false, false, true, false, false, false);
            }
        }
        if (SUPPLIER.equals(userType)) {//供应商
            WorkApplication.getmSpUtil().setRole(false, false, false, false, false, false, true, false, false);
        }
        if (GOVERNMENT.equals(userType)) {//政府
            WorkApplication.getmSpUtil().setRole(false, false, false, false, false, false, false, true, false);
        }
        if (STEP.equals(userType)) {//客户经理
            WorkApplication.getmSpUtil().setRole(false, false, false, false, false, false, false, false, true);
        }
    }

    public static boolean isDeal() {
        return WorkApplication.getmSpUtil().getRole("dealer");
    }

    public static boolean isManage() {
        return WorkApplication.getmSpUtil().getRole("manage");
    }

    public static boolean isEmploee() {
        return WorkApplication.getmSpUtil().getRole("emploee");
    }

    public static boolean isKehu() {
        return WorkApplication.getmSpUtil().getRole("kehu");
    }

    // 是否司机
    public static boolean isDriver() {
        return WorkApplication.getmSpUtil().getRole("driver");
    }

    // 是否采购
    public static boolean isProcurement() {
        return WorkApplication.getmSpUtil().getRole("procurement");
    }

    public static boolean isSupplier() {
        return WorkApplication.getmSpUtil().getRole("supplier");
    }

    public static boolean isGovernment() {
        return WorkApplication.getmSpUtil().getRole("government");
    }

    //客户经理
    public static boolean isStep() {
        return WorkApplication.getmSpUtil().getRole("step");
    }

    //是否拥有某个角色
    public static boolean hasThisRole(String role) {
        // getModel parses the stored login JSON anew on each call. The loop stops at the first
        // role whose key equals the argument, and an absent or empty list gives false.
        List<Role> roleList = WorkApplication.getmSpUtil().getModel().getRoleList();
        if (roleList == null || roleList.size() == 0)
            return false;
        boolean hasRole = false;
        for (Role r : roleList) {
            if (r.getRoleKey().equals(role)) {
                hasRole = true;
                break;
            }
        }
        return hasRole;
    }
}
