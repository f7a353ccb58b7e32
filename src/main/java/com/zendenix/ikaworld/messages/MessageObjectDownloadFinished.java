package com.zendenix.ikaworld.messages;

/*
 * Message signalling that the loading of the website is finished.
 */

public class MessageObjectDownloadFinished
{
}
