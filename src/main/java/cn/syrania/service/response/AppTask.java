package cn.syrania.service.response;

/**
 * A task attached to an app (AppInfo.appTaskList).
 */
public class AppTask {
    private String taskId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

}
