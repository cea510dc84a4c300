package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Data read by JobDataActivity, JobDataAdapter.
 */
public class JobBean implements Serializable {

    /**
     * The getter returns this list itself. It stays null unless set.
     */
    private List<Job> jobList;

    public List<Job> getJobList() {
        return jobList;
    }

    public void setJobList(List<Job> jobList) {
        this.jobList = jobList;
    }

    /**
     * Two levels: a job name with a list of child entries. childList may be null even when job is
     * set.
     */
    public static class Job implements Serializable {

        private List<String> childList;
        private String job;

        public List<String> getChildList() {
            return childList;
        }

        public void setChildList(List<String> childList) {
            this.childList = childList;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }
    }
}
