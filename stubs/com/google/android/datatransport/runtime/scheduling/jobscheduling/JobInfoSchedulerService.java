package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

// Firebase transport's upload job (stand-in, nothing is uploaded): a job finishes at once; x is its scheduler flag.
public class JobInfoSchedulerService extends JobService {
    public static int x;

    /**
     * Nothing runs; the library's job uploads, returning true.
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
