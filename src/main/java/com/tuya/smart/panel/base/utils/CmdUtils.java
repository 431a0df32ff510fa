/*
 * Helpers that run shell commands and read process listings from them, plus a lookup of the
 * current home id. execCmdBackStream feeds getUid and getPid, which parse a column-aligned
 * listing: the first row is read as a header to find the column, and later rows are matched by
 * package name. getPackage goes the other way, from a pid to the command line stored for it under
 * /proc.
 */
package com.tuya.smart.panel.base.utils;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CmdUtils {

    private CmdUtils() {
    }

    /**
     * Runs the command and returns its whole standard output with the lines joined and no
     * separator, so output "a" then "b" gives "ab"; returns null if the command cannot be started.
     */
    public static String execCmd(String cmd) {
        try {
            Process process = Runtime.getRuntime().exec(cmd);
            DataInputStream dis = new DataInputStream(process.getInputStream());
            StringBuffer result = new StringBuffer();
            String line;

            while ((line = dis.readLine()) != null) {
                result.append(line);
            }
            return result.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same launch as execCmd, but the caller gets the raw output stream to parse, for example with
     * getUid or getPid.
     */
    public static DataInputStream execCmdBackStream(String cmd) {
        try {
            Process process = Runtime.getRuntime().exec(cmd);
            DataInputStream dis = new DataInputStream(process.getInputStream());
            return dis;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the field in the "uid" column of the first row that contains the package name in
     * upper case, or null if no row matches or reading fails.
     */
    public static String getUid(DataInputStream dis, String pkgname) {
        int uidindex = 0;
        try {
            int int_row = 0;
            String row = null;

            while ((row = dis.readLine()) != null) {
                // Only the first row is treated as a header; if it has no "uid" column, the index
                // stays 0 and the first field of the matching row is returned.
                if (int_row == 0) {
                    String data_array[] = row.split("\\s+");
                    for (int i = 0; i < data_array.length; i++) {
                        if (data_array[i].equalsIgnoreCase("uid")) {
                            uidindex = i;
                            break;
                        }
                    }
                }
                //当只有输入小写字母时，转成大写，因为pkg.toUpperCase()，全部字母转成大写
                if (row.contains(pkgname.toUpperCase())) {
                    // Fields are split on runs of whitespace, so the column index from the header
                    // matches the data rows only if no field contains spaces.
                    String data_array[] = row.split("\\s+");
                    return data_array[uidindex];
                }
                int_row++;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }


    /**
     * Collects the "pid" column of every row containing pkgname as given (case-sensitive), so
     * several processes give several entries; an empty list means none matched, and null means
     * reading failed.
     */
    public static List<String> getPid(DataInputStream dis, String pkgname) {
        List<String> pidList = new ArrayList<>();
        int uidindex = 0;
        try {
            int int_row = 0;
            String row = null;

            while ((row = dis.readLine()) != null) {
                if (int_row == 0) {
                    String data_array[] = row.split("\\s+");
                    for (int i = 0; i < data_array.length; i++) {
                        if (data_array[i].equalsIgnoreCase("pid")) {
                            uidindex = i;
                            break;
                        }
                    }
                }
                // Unlike getUid, the name is not upper-cased here, and every matching row is kept
                // rather than just the first.
                if (row.contains(pkgname)) {
                    String data_array[] = row.split("\\s+");
                    pidList.add(data_array[uidindex]);
                }
                int_row++;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return pidList;
    }


    /**
     * Reads the first line of /proc/<pid>/cmdline; returns null when that file does not exist or
     * cannot be read.
     */
    public static String getPackage(String pid) {
        FileReader fileIS = null;
        BufferedReader reader = null;
        String result = null;
        String path = "/proc/" + pid + "/cmdline";
        File file = new File(path);
        if (!file.exists())
            return null;
        try {
            fileIS = new FileReader(file);
            reader = new BufferedReader(fileIS);  //获取一行数据
            String text = reader.readLine();
            result = text;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Returns 0 when no family service is registered.
     */
    public static long getHomeId(){
        AbsFamilyService mFamilyService = MicroContext.getServiceManager().findServiceByInterface(AbsFamilyService.class.getName());
        if (mFamilyService != null) {
            return mFamilyService.getCurrentHomeId();
        }
        return 0;
    }
}
