package com.tordatia.aotapp.request;

/**
 * Paged answer of the IoT API: result holds the page when success is true.
 */
public class IotPageResponse<T> {
    private boolean success;
    private String msg;
    private Page<T> result;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Page<T> getResult() {
        return result;
    }

    public void setResult(Page<T> result) {
        this.result = result;
    }

    /**
     * One page of results.
     */
    public static class Page<T> {
        private T content;

        public T getContent() {
            return content;
        }

        public void setContent(T content) {
            this.content = content;
        }
    }
}
