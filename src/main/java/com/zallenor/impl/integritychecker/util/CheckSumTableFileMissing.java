/*
 * Appends lines to a CSV report that is created lazily on the first append. The report path
 * carries a timestamp fixed when the class loads, so there is one file per run.
 */
package com.zallenor.impl.integritychecker.util;

import com.zallenor.util.Report;

import java.io.IOException;
import java.util.List;

public class CheckSumTableFileMissing {
    public static final String FilePath = "report/CheckSumTableFileMissingReport" + System.currentTimeMillis() + ".csv";
    private static Report report;
    
    private static Report getReport() throws IOException {
        if (report == null) {
            report = new Report(FilePath);
            report.create();
        }
        return report;
    }
    
    /**
     * getReport is only called from these static synchronized methods, so lazy creation and
     * appends run under the class lock.
     */
    public static synchronized void append(String msg) throws IOException {
        Report report = getReport();
        report.append(msg);
    }

    public static synchronized void append(List<String> list) throws IOException {
        Report report = getReport();
        report.append(list);
    }
}
