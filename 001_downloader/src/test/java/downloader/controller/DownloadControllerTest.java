/*
 * Checks how updateProgress turns byte counts into the texts of a DownloadItem: size, percent,
 * speed, time left and status, and what it shows when the total size is unknown.
 */
package downloader.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import downloader.task.DownloadItem;

class DownloadControllerTest
{
    private final DownloadController controller = new DownloadFacade(null).getController();

    @Test
    void updateProgressShowsSizePercentSpeedAndTimeLeft()
    {
        DownloadItem item = new DownloadItem("http://127.0.0.1/files/a.mp4", "/tmp", "a.mp4");
        // 1,500,000 of 6,000,000 bytes is 25%; at 50,000 bytes a second the remaining 4,500,000
        // take 90 s, shown as 00:01:30, with sizes divided by 1000 as KB.
        controller.updateProgress(1500000, 6000000, 50000, item);
        assertEquals("1,500.0 KB", item.getDownloaded());
        assertEquals("6,000.0 KB", item.getSize());
        assertEquals("25%", item.getPercentDone());
        assertEquals("50.00 KB/s", item.getSpeed());
        assertEquals("00:01:30", item.getEta());
        assertEquals("Downloading...", item.getStatus());
    }

    @Test
    void updateProgressWithoutContentLengthLeavesTheDownloadConnecting()
    {
        DownloadItem item = new DownloadItem("http://127.0.0.1/files/a.mp4", "/tmp", "a.mp4");
        // A total of 0 bytes gives size "Unknown", status "Connecting..." and a blank percent.
        controller.updateProgress(2000, 0, 1000, item);
        assertEquals("Unknown", item.getSize());
        assertEquals("Connecting...", item.getStatus());
        assertEquals("", item.getPercentDone());
    }
}
