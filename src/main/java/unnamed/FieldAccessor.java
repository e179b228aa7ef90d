package unnamed;

import java.lang.reflect.Field;

public class FieldAccessor {
   public static Object getFieldValue(Object package_instance, Class<?> target_class, String field_name) {
      long startTime = System.currentTimeMillis();
      if (target_class == null) {
         long endTime = System.currentTimeMillis();
         long executionTime = endTime - startTime;
         if(executionTime>1712718274868L){
            System.out.println(executionTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return null;
      } else {
         try {
            Field template_response_field;
            (template_response_field = target_class.getDeclaredField(field_name)).setAccessible(true);
            Object respons = template_response_field.get(package_instance);
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime>1712718274868L){
               System.out.println(executionTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return respons;
         } catch (Throwable throwable) {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime>1712718274868L){
               System.out.println(executionTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
         }
      }
   }
}
