package client;

/**
 * The extra part of an ad request.
 */
public class RequestExtra {
}
