/*
 * Compiles GLES 2.0 shaders and links them into programs, returning 0 on any failure, and must run
 * on a thread with a current GL context. createProgramCodec stops at the first shader that fails
 * and leaves the compiled shaders in place after linking. createProgram does not check shader ids
 * and deletes both shaders after linking. checkGlError only clears pending error flags.
 */
package org.fenratia.srpass.render.opengl.util;

import android.opengl.GLES20;

public class GLUtils {

    // drains pending GL errors without reporting them
    public static void checkGlError(String op) {
        // Loops until glGetError reports no error; op is unused and nothing is logged, so later
        // checks see only new errors.
        while (GLES20.glGetError() != GLES20.GL_NO_ERROR) {
        }
    }

    //创建GL Program
    public static int createProgramCodec(String vertexSource,String fragmentSource){
        // A failed vertex shader returns 0 at once; a failed fragment shader first deletes the
        // already compiled vertex shader.
        int vertexShaderId=loadShader(GLES20.GL_VERTEX_SHADER,vertexSource);
        if(vertexShaderId==0){
            return 0;
        }
        int fragmentShaderId=loadShader(GLES20.GL_FRAGMENT_SHADER,fragmentSource);
        if(fragmentShaderId==0){
            GLES20.glDeleteShader(vertexShaderId);
            return 0;
        }
        //创建GLProgram
        int programId= GLES20.glCreateProgram();
        if (programId!=0){
            //向程序中加入顶点着色器
            GLES20.glAttachShader(programId,vertexShaderId);
            checkGlError("glAttachShader");
            //向程序中加入片元着色器
            GLES20.glAttachShader(programId,fragmentShaderId);
            checkGlError("glAttachShader");
            //链接着色器程序
            GLES20.glLinkProgram(programId);
            //检查链接状态
            int linkStatus[]=new int [1];
            GLES20.glGetProgramiv(programId,GLES20.GL_LINK_STATUS,linkStatus,0);
            // A failed link deletes the program and returns 0; the link log is not read.
            if (linkStatus[0]!=GLES20.GL_TRUE){
                GLES20.glDeleteProgram(programId);
                programId=0;
            }
        }
        return programId;
    }


    /**
     * loadShader results are not checked before attaching, so a compile failure shows up only as a
     * failed link and a 0 return.
     */
    public static int createProgram(String vertexSource,String fragmentSource){

        //创建顶点着色器类型(GLES20.GL_VERTEX_SHADER)
        // 或片元着色器类型(GLES20.GL_FRAGMENT_SHADER)
        int vertexShaderId=loadShader(GLES20.GL_VERTEX_SHADER,vertexSource);
        int fragmentShaderId=loadShader(GLES20.GL_FRAGMENT_SHADER,fragmentSource);

        //创建GLProgram
        int programId= GLES20.glCreateProgram();
        if (programId!=0){
            //向程序中加入顶点着色器
            GLES20.glAttachShader(programId,vertexShaderId);
            checkGlError("glAttachShader");

            //向程序中加入片元着色器
            GLES20.glAttachShader(programId,fragmentShaderId);
            checkGlError("glAttachShader");

            //链接着色器程序
            GLES20.glLinkProgram(programId);

            //检查链接状态
            int linkStatus[]=new int [1];
            GLES20.glGetProgramiv(programId,GLES20.GL_LINK_STATUS,linkStatus,0);
            if (linkStatus[0]!=GLES20.GL_TRUE){
                GLES20.glDeleteProgram(programId);
                programId=0;
            }
        }
        //删除顶点着色器和片元着色器
        GLES20.glDeleteShader(vertexShaderId);
        GLES20.glDeleteShader(fragmentShaderId);
        return programId;


    }

    /**
     * Returns 0 if glCreateShader or compilation fails; the compile log is not read.
     */
    public static int loadShader(int type, String shaderCode){

        //根据type创建顶点着色器或片元着色器
        int shader = GLES20.glCreateShader(type);
        //将资源加入到着色器中，并编译
        if (shader!=0){
            //加载着色器的代码
            GLES20.glShaderSource(shader, shaderCode);
            //编译
            GLES20.glCompileShader(shader);
            //检查编译状态
            int compiled[]=new int [1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled,0);

            if (compiled[0]==0){
                GLES20.glDeleteShader(shader);
                shader=0;
            }
        }
        return shader;
    }
}
