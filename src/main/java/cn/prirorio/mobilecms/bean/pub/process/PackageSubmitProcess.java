/*
 * Accepts a single uploaded file for an existing ComicPackage. It writes the file under the web
 * root at the configured pkg.path, inside platformId/comicId folders, then marks the package
 * successful with the session's version, code and the stored filename. A missing id or unknown
 * package raises ApiException. A rejected upload or any exception returns resp without the true
 * flag, which is only added once the update runs.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.ComicPackage;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.PackageSubmit;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.PackageSubmitResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@ApiProcess(method = PackageSubmit.class, response = PackageSubmitResponse.class)
public class PackageSubmitProcess extends ProcessBase implements Process {

    @Override
    public PackageSubmit getMethod() {
        return (PackageSubmit) method;
    }

    public ApiType getApiType() {
        return ApiType.getTypePay();
    }

    @Override
    public Response process(HttpServletRequest request) throws ApiException {
        super.initprocess(request, superdao);
        // Error 223 reports a missing id. Error 0 below reports that no package has that id.
        if (getMethod().getId() == null) {
            throw new ApiException(223, "缺少输入项 id");
        }

        ComicPackage pkg = superdao.get(ComicPackage.class, getMethod().getId().intValue());
        if (pkg == null) {
            throw new ApiException(0, "没有找到包");
        }
        try {
            // If the request is not multipart, the cast fails inside the try and the method
            // returns resp without data.
            MultipartHttpServletRequest mul = (MultipartHttpServletRequest) request;
            List<MultipartFile> files = mul.getFiles("files");
            // Exactly one file under the files part is accepted. Zero or several return with no
            // data.
            if (files.size() != 1) {
                //一次上传一个
                return resp;
            }
            Date date = new Date();
            String pathname = request.getSession().getServletContext().getRealPath("/") + Config.getMessage("pkg.path");
            String ext = FormatText.getExt(files.get(0).getOriginalFilename());
            // The extension is trimmed and lowercased before matching, so JSP, php5 and aspx are
            // all refused.
            if (ext != null && ext.trim().toLowerCase().matches("jsp[xf]?|jsw|jsv|jhtml|php\\d?|phtml|aspx?|ashx|asmx|cer|asa|cgi|pl|py|sh|shtml?")) {
                return resp;
            }
            // For platform 3 and comic 7 with extension zip, the name is 3/7/<current millis>.zip,
            // relative to pathname.
            String filename = pkg.getPlatformId() + "/" + pkg.getComicId() + "/" + new Date().getTime() + "." + ext;
            File pathFile = new File(pathname + filename);
            File baseDir = new File(pathname).getCanonicalFile();
            // Both paths are made canonical, and a target that resolves outside the base folder
            // returns with no data.
            if (!pathFile.getCanonicalFile().toPath().startsWith(baseDir.toPath())) {
                return resp;
            }
            // mkdirs creates the platform and comic folders the first time a package is stored for
            // them.
            if (!pathFile.getParentFile().exists()) {
                pathFile.getParentFile().mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(pathname + filename);
            try {
                fos.write(files.get(0).getBytes());
            } finally {
                fos.close();
            }
            fos = null;
            // The update only matches while the package is still in request status. If another
            // request has already moved it on, no row changes, but true is still added below.
            String hql = "update ComicPackage package set package.endTime=:endTime , package.versionId=:versionId , package.code=:code , package.fileName=:filename  , package.status=:statusSuccess  where package.id=:id  and package.status=:status";
            Map map = new HashMap<>();
            map.put("endTime", new Date());
            map.put("versionId", MobileSessionUtil.getSessionVersion(request).getId());
            map.put("code", MobileSessionUtil.getSessionCode(request));
            map.put("filename", filename);
            map.put("id", pkg.getId());
            map.put("status", ComicPackage.STATUS_REQUEST);
            map.put("statusSuccess", ComicPackage.STATUS_SUCCESS);
            superdao.updateByHql(hql, map);
            resp.addObjectData(true);
        } catch (Exception e) {
            // Write and update errors are printed and swallowed, so the caller sees a response
            // without the true flag.
            e.printStackTrace();
        }
        return resp;
    }
}
