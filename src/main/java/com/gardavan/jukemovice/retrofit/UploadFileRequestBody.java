/*
 * Streams a file as a request body and reports upload progress to a FileUploadObserver.
 * contentLength is the file size. writeTo copies the file into OkHttp's sink in chunks and calls
 * onProgressChange with the running and total byte counts after each flushed chunk.
 */
package com.gardavan.jukemovice.retrofit;

import com.gardavan.jukemovice.base.FileUploadObserver;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 上传文件的请求体，边写边通过 FileUploadObserver 报告进度
 */
public class UploadFileRequestBody extends RequestBody
{
    private final File file;
    private final FileUploadObserver<?> fileUploadObserver;

    public UploadFileRequestBody(File file, FileUploadObserver<?> fileUploadObserver)
    {
        this.file = file;
        this.fileUploadObserver = fileUploadObserver;
    }

    @Override
    public MediaType contentType()
    {
        return MediaType.parse("multipart/form-data");
    }

    @Override
    public long contentLength()
    {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException
    {
        long total = contentLength();
        long written = 0;
        try (Source source = Okio.source(file))
        {
            long read;
            // Each read moves up to 8192 bytes, and flushing at once pushes them on before
            // progress is reported; a 20000-byte file read in full chunks reports 8192, 16384 and
            // 20000.
            while ((read = source.read(sink.getBuffer(), 8192)) != -1)
            {
                written += read;
                sink.flush();
                fileUploadObserver.onProgressChange(written, total);
            }
        }
    }
}
