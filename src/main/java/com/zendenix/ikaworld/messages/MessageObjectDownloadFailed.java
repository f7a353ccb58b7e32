package com.zendenix.ikaworld.messages;

/*
 * Message signalling that the loading of the website failed.
 */

public class MessageObjectDownloadFailed
{
}
