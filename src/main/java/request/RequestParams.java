package request;

/**
 * Parameters a backend task is created with. The tasks of this app build their request from
 * the URL they are executed with and pass no parameters (null).
 */
public class RequestParams {
}
